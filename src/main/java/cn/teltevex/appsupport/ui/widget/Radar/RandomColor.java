/*
 * Hands out colours from a fixed set of eleven ARGB ints, tracking how often each has been used in
 * LightColor so that repeated calls spread the picks evenly. Each call favours the least-used
 * colours and raises that colour's count.
 */
package cn.teltevex.appsupport.ui.widget.Radar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class RandomColor {

    private HashMap<Integer, Integer> BrightColor = new HashMap<Integer, Integer>();
    /**
     * Maps each colour to how many times randomColor has returned it; every count starts at 0.
     */
    private HashMap<Integer, Integer> LightColor = new HashMap<Integer, Integer>();

    public RandomColor() {
        LightColor.put(-1552832,0);
        LightColor.put(-5552196,0);
        LightColor.put(-8497214,0);
        LightColor.put(-9203714,0);
        LightColor.put(-14043402,0);
        LightColor.put(-14235942,0);
        LightColor.put(-6501275,0);
        LightColor.put(-2825897,0);
        LightColor.put(-13784,0);
        LightColor.put(-36797,0);
        LightColor.put(-7508381,0);
    }

    /**
     * 随机取一个使用次数最少的颜色，尝试次数超过颜色数后逐步放宽允许的使用次数
     */
    public int randomColor() {
        // Draws random keys until it finds one whose use count is at most i. Only unused colours
        // are accepted for the first draws, up to as many as there are colours. With 11 colours,
        // draw 12 sets i to 1 and draw 13 sets i to 2, so the limit keeps loosening with every
        // further draw.
        ArrayList<Integer> color=new ArrayList<Integer>(LightColor.keySet());
        int i = 0;
        int count = 0;
        int j;
        do{
            j=color.get(new Random().nextInt(color.size()));
            count++;
            if(count>color.size()){
                i++;
            }
        }while(LightColor.get(j)>i);
        // Records the pick so later calls lean towards the other colours.
        LightColor.put(j,LightColor.get(j)+1);
        return j;
    }
}
