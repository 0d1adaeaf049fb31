/*
 * Maps each coded value the application stores for a category, such as user type, status, grade,
 * payment or homework state, to its Chinese display label, and lists the codes each category
 * allows. Every category follows one pattern: public string constants hold the codes, a getMBAll
 * method builds a list of them, and a getText method turns one code back into its label through a
 * string switch. The methods share no mutable state and need no call order; each list method
 * allocates its own ArrayList, and each lookup reads only its argument. In every category the
 * lookup has a case for each code its list returns. Codes repeat across categories, with "01" or
 * "1" meaning different things in different groups, so a caller must use the lookup of the
 * category the value came from.
 */
package cn.teltevex.appsupport.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Used only through its static members; none of its fields change after class loading, so every
 * call sees the same constants and results.
 */
public class TyMbManager {

  
    /**用户类型:教师*/
    public static final String Mb_YongHuLeiXing_JiaoShi = "01";
    /**用户类型:学生*/
    public static final String Mb_YongHuLeiXing_XueSheng = "02";
    /**用户类型:家长*/
    public static final String Mb_YongHuLeiXing_JiaZhang = "03";
    /**所有用户类型*/
    public static List<String> getMBAllYongHuLeiXing(){
		// Builds a new list on each call, in the order teacher, student, parent ("01", "02",
		// "03"); callers may add to or sort their copy without affecting later calls or the
		// constants.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_YongHuLeiXing_JiaoShi);
		mazhi.add(Mb_YongHuLeiXing_XueSheng);
		mazhi.add(Mb_YongHuLeiXing_JiaZhang);
		return mazhi;
	}
	/**返回用户类型对应名称*/
	public static String getTextYongHuLeiXingType(String type){
		// Starts as the empty string, so any code not matched by a case, such as "1" or " 01",
		// comes back as "" rather than null.
		String methodValue = "";
		// A String switch matches exactly and is case-sensitive, and a null type throws
		// NullPointerException before any case is tried. Example: "02" returns the student label,
		// while "2" returns "".
		switch(type){
			case Mb_YongHuLeiXing_JiaoShi:
				methodValue = "教师";
				break;
			case Mb_YongHuLeiXing_XueSheng:
				methodValue = "学生";
				break;
			case Mb_YongHuLeiXing_JiaZhang:
				methodValue = "家长";
				break;
		}
		return methodValue;
	}
    /**状态:启用*/
    public static final String Mb_ZhuangTai_QiYong = "1";
    /**状态:停用*/
    public static final String Mb_ZhuangTai_TingYong = "2";
    /**所有状态*/
    public static List<String> getMBAllZhuangTai(){
		// Returns enabled then disabled ("1", "2") in a fresh list; "0" and every other value fall
		// outside this category.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZhuangTai_QiYong);
		mazhi.add(Mb_ZhuangTai_TingYong);
		return mazhi;
	}
	/**返回状态对应名称*/
	public static String getTextZhuangTaiType(String type){
		// Codes other than "1" and "2" fall through a switch with no default and return the
		// initial empty label.
		String methodValue = "";
		switch(type){
			case Mb_ZhuangTai_QiYong:
				methodValue = "启用";
				break;
			case Mb_ZhuangTai_TingYong:
				methodValue = "停用";
				break;
		}
		return methodValue;
	}
    /**组织机构类型:省*/
    public static final String Mb_ZuZhiJiGouLeiXing_Sheng = "01";
    /**组织机构类型:市*/
    public static final String Mb_ZuZhiJiGouLeiXing_Shi = "02";
    /**组织机构类型:区*/
    public static final String Mb_ZuZhiJiGouLeiXing_Qu = "03";
    /**组织机构类型:学校*/
    public static final String Mb_ZuZhiJiGouLeiXing_XueXiao = "04";
    /**所有组织机构类型*/
    public static List<String> getMBAllZuZhiJiGouLeiXing(){
		// Lists the four organisation levels from province down to school, "01" through "04"; this
		// order is the only ranking the class gives them.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZuZhiJiGouLeiXing_Sheng);
		mazhi.add(Mb_ZuZhiJiGouLeiXing_Shi);
		mazhi.add(Mb_ZuZhiJiGouLeiXing_Qu);
		mazhi.add(Mb_ZuZhiJiGouLeiXing_XueXiao);
		return mazhi;
	}
	/**返回组织机构类型对应名称*/
	public static String getTextZuZhiJiGouLeiXingType(String type){
		String methodValue = "";
		// These codes share values with user types: "01" is province here but teacher in
		// getTextYongHuLeiXingType, so choose the lookup by category, not by value.
		switch(type){
			case Mb_ZuZhiJiGouLeiXing_Sheng:
				methodValue = "省";
				break;
			case Mb_ZuZhiJiGouLeiXing_Shi:
				methodValue = "市";
				break;
			case Mb_ZuZhiJiGouLeiXing_Qu:
				methodValue = "区";
				break;
			case Mb_ZuZhiJiGouLeiXing_XueXiao:
				methodValue = "学校";
				break;
		}
		return methodValue;
	}
    /**性别:男*/
    public static final String Mb_XingBie_Nan = "1";
    /**性别:女*/
    public static final String Mb_XingBie_Nu = "2";
    /**所有性别*/
    public static List<String> getMBAllXingBie(){
		// Two gender codes, "1" then "2", in a new list on each call.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_XingBie_Nan);
		mazhi.add(Mb_XingBie_Nu);
		return mazhi;
	}
	/**返回性别对应名称*/
	public static String getTextXingBieType(String type){
		String methodValue = "";
		// Returns male for "1" and female for "2"; anything else, including "01", gives the empty
		// string.
		switch(type){
			case Mb_XingBie_Nan:
				methodValue = "男";
				break;
			case Mb_XingBie_Nu:
				methodValue = "女";
				break;
		}
		return methodValue;
	}
    /**是否:否*/
    public static final String Mb_ShiFou_Fou = "0";
    /**是否:是*/
    public static final String Mb_ShiFou_Shi = "1";
    /**所有是否*/
    public static List<String> getMBAllShiFou(){
		// Lists no ("0") before yes ("1"), the same order as the numeric codes.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ShiFou_Fou);
		mazhi.add(Mb_ShiFou_Shi);
		return mazhi;
	}
	/**返回是否对应名称*/
	public static String getTextShiFouType(String type){
		String methodValue = "";
		// Only the code strings match: a boolean turned into "true" or "false" finds no case and
		// yields "", so callers must pass "0" or "1".
		switch(type){
			case Mb_ShiFou_Fou:
				methodValue = "否";
				break;
			case Mb_ShiFou_Shi:
				methodValue = "是";
				break;
		}
		return methodValue;
	}
    /**学段:初中*/
    public static final String Mb_XueDuan_ChuZhong = "03";
    /**所有学段*/
    public static List<String> getMBAllXueDuan(){
		// Holds a single stage code, "03" (junior middle school), so a caller iterating the list
		// gets exactly one entry.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_XueDuan_ChuZhong);
		return mazhi;
	}
	/**返回学段对应名称*/
	public static String getTextXueDuanType(String type){
		String methodValue = "";
		// With one case, every value except "03" returns the empty label.
		switch(type){
			case Mb_XueDuan_ChuZhong:
				methodValue = "初中";
				break;
		}
		return methodValue;
	}
    /**年级:七年级*/
    public static final String Mb_NianJi_QiNianJi = "08";
    /**年级:八年级*/
    public static final String Mb_NianJi_BaNianJi = "09";
    /**年级:九年级*/
    public static final String Mb_NianJi_JiuNianJi = "10";
    /**所有年级*/
    public static List<String> getMBAllNianJi(){
		// Grade codes run from "08" for grade seven to "10" for grade nine; they are not the grade
		// numbers themselves, so "7" is not a valid code.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_NianJi_QiNianJi);
		mazhi.add(Mb_NianJi_BaNianJi);
		mazhi.add(Mb_NianJi_JiuNianJi);
		return mazhi;
	}
	/**返回年级对应名称*/
	public static String getTextNianJiType(String type){
		String methodValue = "";
		// Example: "09" matches the second case and returns the grade-eight label; "8" returns ""
		// and "08" returns grade seven, so the padding and digits both matter.
		switch(type){
			case Mb_NianJi_QiNianJi:
				methodValue = "七年级";
				break;
			case Mb_NianJi_BaNianJi:
				methodValue = "八年级";
				break;
			case Mb_NianJi_JiuNianJi:
				methodValue = "九年级";
				break;
		}
		return methodValue;
	}
    /**科目:数学*/
    public static final String Mb_KeMu_ShuXue = "14";
    /**所有科目*/
    public static List<String> getMBAllKeMu(){
		// Only the mathematics code "14" is listed, so this list always has exactly one element.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_KeMu_ShuXue);
		return mazhi;
	}
	/**返回科目对应名称*/
	public static String getTextKeMuType(String type){
		String methodValue = "";
		// Any subject code other than "14" returns the empty label.
		switch(type){
			case Mb_KeMu_ShuXue:
				methodValue = "数学";
				break;
		}
		return methodValue;
	}
    /**册别:上册*/
    public static final String Mb_CeBie_ShangCe = "01";
    /**册别:下册*/
    public static final String Mb_CeBie_XiaCe = "02";
    /**所有册别*/
    public static List<String> getMBAllCeBie(){
		// Volume codes "01" (first volume) then "02" (second volume).
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_CeBie_ShangCe);
		mazhi.add(Mb_CeBie_XiaCe);
		return mazhi;
	}
	/**返回册别对应名称*/
	public static String getTextCeBieType(String type){
		String methodValue = "";
		// Matches the two-digit volume codes only; "1" or "2" return "".
		switch(type){
			case Mb_CeBie_ShangCe:
				methodValue = "上册";
				break;
			case Mb_CeBie_XiaCe:
				methodValue = "下册";
				break;
		}
		return methodValue;
	}
    /**章节目录标识:章*/
    public static final String Mb_ZhangJieMuLuBiaoShi_Zhang = "1";
    /**章节目录标识:节*/
    public static final String Mb_ZhangJieMuLuBiaoShi_Jie = "2";
    /**所有章节目录标识*/
    public static List<String> getMBAllZhangJieMuLuBiaoShi(){
		// Chapter marker "1" comes before section marker "2" in the returned list.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZhangJieMuLuBiaoShi_Zhang);
		mazhi.add(Mb_ZhangJieMuLuBiaoShi_Jie);
		return mazhi;
	}
	/**返回章节目录标识对应名称*/
	public static String getTextZhangJieMuLuBiaoShiType(String type){
		String methodValue = "";
		// Returns the chapter label for "1" and the section label for "2"; other markers give the
		// empty label.
		switch(type){
			case Mb_ZhangJieMuLuBiaoShi_Zhang:
				methodValue = "章";
				break;
			case Mb_ZhangJieMuLuBiaoShi_Jie:
				methodValue = "节";
				break;
		}
		return methodValue;
	}
    /**广告位置:视屏片头*/
    public static final String Mb_GuangGaoWeiZhi_ShiPingPianTou = "1";
    /**广告位置:视屏片尾*/
    public static final String Mb_GuangGaoWeiZhi_ShiPingPianWei = "2";
    /**所有广告位置*/
    public static List<String> getMBAllGuangGaoWeiZhi(){
		// Ad position codes for the start of a video ("1") and its end ("2").
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_GuangGaoWeiZhi_ShiPingPianTou);
		mazhi.add(Mb_GuangGaoWeiZhi_ShiPingPianWei);
		return mazhi;
	}
	/**返回广告位置对应名称*/
	public static String getTextGuangGaoWeiZhiType(String type){
		String methodValue = "";
		// The labels for these two codes are fixed in the case branches below; any other code
		// returns "".
		switch(type){
			case Mb_GuangGaoWeiZhi_ShiPingPianTou:
				methodValue = "视屏片头";
				break;
			case Mb_GuangGaoWeiZhi_ShiPingPianWei:
				methodValue = "视屏片尾";
				break;
		}
		return methodValue;
	}
    /**转换状态:未转换*/
    public static final String Mb_ZhuanHuanZhuangTai_WeiZhuanHuan = "0";
    /**转换状态:已转换*/
    public static final String Mb_ZhuanHuanZhuangTai_YiZhuanHuan = "1";
    /**转换状态:转换失败*/
    public static final String Mb_ZhuanHuanZhuangTai_ZhuanHuanShiBai = "2";
    /**所有转换状态*/
    public static List<String> getMBAllZhuanHuanZhuangTai(){
		// Three conversion states in order: "0" not converted, "1" converted, "2" failed.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZhuanHuanZhuangTai_WeiZhuanHuan);
		mazhi.add(Mb_ZhuanHuanZhuangTai_YiZhuanHuan);
		mazhi.add(Mb_ZhuanHuanZhuangTai_ZhuanHuanShiBai);
		return mazhi;
	}
	/**返回转换状态对应名称*/
	public static String getTextZhuanHuanZhuangTaiType(String type){
		String methodValue = "";
		// Example: "2" reaches the third case and returns the conversion-failed label; a status
		// passed as null throws instead of returning "".
		switch(type){
			case Mb_ZhuanHuanZhuangTai_WeiZhuanHuan:
				methodValue = "未转换";
				break;
			case Mb_ZhuanHuanZhuangTai_YiZhuanHuan:
				methodValue = "已转换";
				break;
			case Mb_ZhuanHuanZhuangTai_ZhuanHuanShiBai:
				methodValue = "转换失败";
				break;
		}
		return methodValue;
	}
    /**认知水平代码:了解*/
    public static final String Mb_RenZhiShuiPingDaiMa_LeJie = "01";
    /**认知水平代码:理解*/
    public static final String Mb_RenZhiShuiPingDaiMa_LiJie = "02";
    /**认知水平代码:应用*/
    public static final String Mb_RenZhiShuiPingDaiMa_YingYong = "03";
    /**所有认知水平代码*/
    public static List<String> getMBAllRenZhiShuiPingDaiMa(){
		// Cognitive levels in ascending order: "01" know, "02" comprehend, "03" apply.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_RenZhiShuiPingDaiMa_LeJie);
		mazhi.add(Mb_RenZhiShuiPingDaiMa_LiJie);
		mazhi.add(Mb_RenZhiShuiPingDaiMa_YingYong);
		return mazhi;
	}
	/**返回认知水平代码对应名称*/
	public static String getTextRenZhiShuiPingDaiMaType(String type){
		String methodValue = "";
		// Returns "" for any code outside "01" to "03", including unpadded forms such as "3".
		switch(type){
			case Mb_RenZhiShuiPingDaiMa_LeJie:
				methodValue = "了解";
				break;
			case Mb_RenZhiShuiPingDaiMa_LiJie:
				methodValue = "理解";
				break;
			case Mb_RenZhiShuiPingDaiMa_YingYong:
				methodValue = "应用";
				break;
		}
		return methodValue;
	}
    /**评价类型代码:学生评价*/
    public static final String Mb_PingJiaLeiXingDaiMa_XueShengPingJia = "01";
    /**评价类型代码:老师评价*/
    public static final String Mb_PingJiaLeiXingDaiMa_LaoShiPingJia = "02";
    /**所有评价类型代码*/
    public static List<String> getMBAllPingJiaLeiXingDaiMa(){
		// Evaluation source codes: "01" for evaluation by a student, "02" for evaluation by a
		// teacher.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_PingJiaLeiXingDaiMa_XueShengPingJia);
		mazhi.add(Mb_PingJiaLeiXingDaiMa_LaoShiPingJia);
		return mazhi;
	}
	/**返回评价类型代码对应名称*/
	public static String getTextPingJiaLeiXingDaiMaType(String type){
		String methodValue = "";
		// Each evaluation source has one case; any other value gives the empty label.
		switch(type){
			case Mb_PingJiaLeiXingDaiMa_XueShengPingJia:
				methodValue = "学生评价";
				break;
			case Mb_PingJiaLeiXingDaiMa_LaoShiPingJia:
				methodValue = "老师评价";
				break;
		}
		return methodValue;
	}
    /**老师评分项代码:教学设计*/
    public static final String Mb_LaoShiPingFenXiangDaiMa_JiaoXueSheJi = "1";
    /**老师评分项代码:感染力*/
    public static final String Mb_LaoShiPingFenXiangDaiMa_GanRanLi = "2";
    /**老师评分项代码:教学效果*/
    public static final String Mb_LaoShiPingFenXiangDaiMa_JiaoXueXiaoGuo = "3";
    /**所有老师评分项代码*/
    public static List<String> getMBAllLaoShiPingFenXiangDaiMa(){
		// Teacher scoring items "1", "2", "3" for teaching design, appeal and teaching effect,
		// listed in that order.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_LaoShiPingFenXiangDaiMa_JiaoXueSheJi);
		mazhi.add(Mb_LaoShiPingFenXiangDaiMa_GanRanLi);
		mazhi.add(Mb_LaoShiPingFenXiangDaiMa_JiaoXueXiaoGuo);
		return mazhi;
	}
	/**返回老师评分项代码对应名称*/
	public static String getTextLaoShiPingFenXiangDaiMaType(String type){
		String methodValue = "";
		// Each scoring item has one case; a code such as "4" falls through to the empty label.
		switch(type){
			case Mb_LaoShiPingFenXiangDaiMa_JiaoXueSheJi:
				methodValue = "教学设计";
				break;
			case Mb_LaoShiPingFenXiangDaiMa_GanRanLi:
				methodValue = "感染力";
				break;
			case Mb_LaoShiPingFenXiangDaiMa_JiaoXueXiaoGuo:
				methodValue = "教学效果";
				break;
		}
		return methodValue;
	}
    /**学生评分项代码:通用*/
    public static final String Mb_XueShengPingFenXiangDaiMa_TongYong = "0";
    /**所有学生评分项代码*/
    public static List<String> getMBAllXueShengPingFenXiangDaiMa(){
		// Student scoring has only the general item "0", so the list holds one element.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_XueShengPingFenXiangDaiMa_TongYong);
		return mazhi;
	}
	/**返回学生评分项代码对应名称*/
	public static String getTextXueShengPingFenXiangDaiMaType(String type){
		String methodValue = "";
		// Only "0" is matched; every other value returns "".
		switch(type){
			case Mb_XueShengPingFenXiangDaiMa_TongYong:
				methodValue = "通用";
				break;
		}
		return methodValue;
	}
    /**关联状态代码:未关联*/
    public static final String Mb_GuanLianZhuangTaiDaiMa_WeiGuanLian = "1";
    /**关联状态代码:已关联*/
    public static final String Mb_GuanLianZhuangTaiDaiMa_YiGuanLian = "0";
    /**所有关联状态代码*/
    public static List<String> getMBAllGuanLianZhuangTaiDaiMa(){
		// Lists "0" (linked) before "1" (not linked), the reverse of the order the constants are
		// declared in, so code that relies on list order gets the linked state first.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_GuanLianZhuangTaiDaiMa_YiGuanLian);
		mazhi.add(Mb_GuanLianZhuangTaiDaiMa_WeiGuanLian);
		return mazhi;
	}
	/**返回关联状态代码对应名称*/
	public static String getTextGuanLianZhuangTaiDaiMaType(String type){
		String methodValue = "";
		// The cases put "1" first, but case order does not change the result: "0" returns linked
		// and "1" returns not linked.
		switch(type){
			case Mb_GuanLianZhuangTaiDaiMa_WeiGuanLian:
				methodValue = "未关联";
				break;
			case Mb_GuanLianZhuangTaiDaiMa_YiGuanLian:
				methodValue = "已关联";
				break;
		}
		return methodValue;
	}
    /**关联关系代码:爸爸*/
    public static final String Mb_GuanLianGuanXiDaiMa_BaBa = "1";
    /**关联关系代码:妈妈*/
    public static final String Mb_GuanLianGuanXiDaiMa_MaMa = "2";
    /**关联关系代码:其他*/
    public static final String Mb_GuanLianGuanXiDaiMa_QiTa = "3";
    /**关联关系代码:没有关系*/
    public static final String Mb_GuanLianGuanXiDaiMa_MeiYouGuanXi = "4";
    /**所有关联关系代码*/
    public static List<String> getMBAllGuanLianGuanXiDaiMa(){
		// Relationship codes "1" to "4": father, mother, other, and no relationship.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_GuanLianGuanXiDaiMa_BaBa);
		mazhi.add(Mb_GuanLianGuanXiDaiMa_MaMa);
		mazhi.add(Mb_GuanLianGuanXiDaiMa_QiTa);
		mazhi.add(Mb_GuanLianGuanXiDaiMa_MeiYouGuanXi);
		return mazhi;
	}
	/**返回关联关系代码对应名称*/
	public static String getTextGuanLianGuanXiDaiMaType(String type){
		String methodValue = "";
		// Code "4" has its own no-relationship label, separate from "3" other; values past "4"
		// give the empty string.
		switch(type){
			case Mb_GuanLianGuanXiDaiMa_BaBa:
				methodValue = "爸爸";
				break;
			case Mb_GuanLianGuanXiDaiMa_MaMa:
				methodValue = "妈妈";
				break;
			case Mb_GuanLianGuanXiDaiMa_QiTa:
				methodValue = "其他";
				break;
			case Mb_GuanLianGuanXiDaiMa_MeiYouGuanXi:
				methodValue = "没有关系";
				break;
		}
		return methodValue;
	}
    /**发布状态代码:未发布*/
    public static final String Mb_FaBuZhuangTaiDaiMa_WeiFaBu = "0";
    /**发布状态代码:已发布*/
    public static final String Mb_FaBuZhuangTaiDaiMa_YiFaBu = "1";
    /**所有发布状态代码*/
    public static List<String> getMBAllFaBuZhuangTaiDaiMa(){
		// Publish states in order: "0" unpublished, then "1" published.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_FaBuZhuangTaiDaiMa_WeiFaBu);
		mazhi.add(Mb_FaBuZhuangTaiDaiMa_YiFaBu);
		return mazhi;
	}
	/**返回发布状态代码对应名称*/
	public static String getTextFaBuZhuangTaiDaiMaType(String type){
		String methodValue = "";
		// These are single-digit codes, unlike the question states that start at "01"; only the
		// exact strings "0" and "1" are matched.
		switch(type){
			case Mb_FaBuZhuangTaiDaiMa_WeiFaBu:
				methodValue = "未发布";
				break;
			case Mb_FaBuZhuangTaiDaiMa_YiFaBu:
				methodValue = "已发布";
				break;
		}
		return methodValue;
	}
    /**问题类型:求帮助*/
    public static final String Mb_WenTiLeiXing_QiuBangZhu = "01";
    /**问题类型:经验说*/
    public static final String Mb_WenTiLeiXing_JingYanShuo = "02";
    /**所有问题类型*/
    public static List<String> getMBAllWenTiLeiXing(){
		// Question kinds: "01" asking for help, "02" sharing experience.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_WenTiLeiXing_QiuBangZhu);
		mazhi.add(Mb_WenTiLeiXing_JingYanShuo);
		return mazhi;
	}
	/**返回问题类型对应名称*/
	public static String getTextWenTiLeiXingType(String type){
		String methodValue = "";
		// Returns the matching question-kind label, or "" when the code is neither "01" nor "02".
		switch(type){
			case Mb_WenTiLeiXing_QiuBangZhu:
				methodValue = "求帮助";
				break;
			case Mb_WenTiLeiXing_JingYanShuo:
				methodValue = "经验说";
				break;
		}
		return methodValue;
	}
    /**求助对象类型:班级*/
    public static final String Mb_QiuZhuDuiXiangLeiXing_BanJi = "01";
    /**求助对象类型:指定老师*/
    public static final String Mb_QiuZhuDuiXiangLeiXing_ZhiDingLaoShi = "02";
    /**所有求助对象类型*/
    public static List<String> getMBAllQiuZhuDuiXiangLeiXing(){
		// Help target types: "01" a class, "02" a named teacher.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_QiuZhuDuiXiangLeiXing_BanJi);
		mazhi.add(Mb_QiuZhuDuiXiangLeiXing_ZhiDingLaoShi);
		return mazhi;
	}
	/**返回求助对象类型对应名称*/
	public static String getTextQiuZhuDuiXiangLeiXingType(String type){
		String methodValue = "";
		// The class label here shares its text with other categories that have a class entry,
		// though the codes differ; callers must not reverse a label back into a code.
		switch(type){
			case Mb_QiuZhuDuiXiangLeiXing_BanJi:
				methodValue = "班级";
				break;
			case Mb_QiuZhuDuiXiangLeiXing_ZhiDingLaoShi:
				methodValue = "指定老师";
				break;
		}
		return methodValue;
	}
    /**公开范围:全站*/
    public static final String Mb_GongKaiFanWei_QuanZhan = "01";
    /**公开范围:班级内*/
    public static final String Mb_GongKaiFanWei_BanJiNei = "02";
    /**公开范围:不公开*/
    public static final String Mb_GongKaiFanWei_BuGongKai = "03";
    /**所有公开范围*/
    public static List<String> getMBAllGongKaiFanWei(){
		// Visibility scopes from widest to narrowest: whole site "01", within the class "02", not
		// public "03".
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_GongKaiFanWei_QuanZhan);
		mazhi.add(Mb_GongKaiFanWei_BanJiNei);
		mazhi.add(Mb_GongKaiFanWei_BuGongKai);
		return mazhi;
	}
	/**返回公开范围对应名称*/
	public static String getTextGongKaiFanWeiType(String type){
		String methodValue = "";
		// Example: "03" returns the not-public label; an empty string finds no case and also
		// returns "".
		switch(type){
			case Mb_GongKaiFanWei_QuanZhan:
				methodValue = "全站";
				break;
			case Mb_GongKaiFanWei_BanJiNei:
				methodValue = "班级内";
				break;
			case Mb_GongKaiFanWei_BuGongKai:
				methodValue = "不公开";
				break;
		}
		return methodValue;
	}
    /**发表问题状态:未回答*/
    public static final String Mb_FaBiaoWenTiZhuangTai_WeiHuiDa = "01";
    /**发表问题状态:已回答*/
    public static final String Mb_FaBiaoWenTiZhuangTai_YiHuiDa = "02";
    /**所有发表问题状态*/
    public static List<String> getMBAllFaBiaoWenTiZhuangTai(){
		// Question states "01" unanswered and "02" answered.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_FaBiaoWenTiZhuangTai_WeiHuiDa);
		mazhi.add(Mb_FaBiaoWenTiZhuangTai_YiHuiDa);
		return mazhi;
	}
	/**返回发表问题状态对应名称*/
	public static String getTextFaBiaoWenTiZhuangTaiType(String type){
		String methodValue = "";
		// Any state code other than these two returns the empty label.
		switch(type){
			case Mb_FaBiaoWenTiZhuangTai_WeiHuiDa:
				methodValue = "未回答";
				break;
			case Mb_FaBiaoWenTiZhuangTai_YiHuiDa:
				methodValue = "已回答";
				break;
		}
		return methodValue;
	}
    /**内容类型:发表内容*/
    public static final String Mb_NeiRongLeiXing_FaBiaoNeiRong = "0";
    /**内容类型:回答内容*/
    public static final String Mb_NeiRongLeiXing_HuiDaNeiRong = "1";
    /**所有内容类型*/
    public static List<String> getMBAllNeiRongLeiXing(){
		// Content kinds: "0" posted content, "1" answer content.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_NeiRongLeiXing_FaBiaoNeiRong);
		mazhi.add(Mb_NeiRongLeiXing_HuiDaNeiRong);
		return mazhi;
	}
	/**返回内容类型对应名称*/
	public static String getTextNeiRongLeiXingType(String type){
		String methodValue = "";
		// Matches only "0" and "1"; other kinds give "".
		switch(type){
			case Mb_NeiRongLeiXing_FaBiaoNeiRong:
				methodValue = "发表内容";
				break;
			case Mb_NeiRongLeiXing_HuiDaNeiRong:
				methodValue = "回答内容";
				break;
		}
		return methodValue;
	}
    /**文件类型:图片*/
    public static final String Mb_WenJianLeiXing_TuPian = "01";
    /**文件类型:语音*/
    public static final String Mb_WenJianLeiXing_YuYin = "02";
    /**文件类型:其他*/
    public static final String Mb_WenJianLeiXing_QiTa = "99";
    /**所有文件类型*/
    public static List<String> getMBAllWenJianLeiXing(){
		// File types image "01", voice "02" and other "99"; the list has three entries even though
		// the last code is 99.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_WenJianLeiXing_TuPian);
		mazhi.add(Mb_WenJianLeiXing_YuYin);
		mazhi.add(Mb_WenJianLeiXing_QiTa);
		return mazhi;
	}
	/**返回文件类型对应名称*/
	public static String getTextWenJianLeiXingType(String type){
		String methodValue = "";
		// Example: "99" reaches the third case and returns the other label, while "03" is not a
		// file-type code and returns "".
		switch(type){
			case Mb_WenJianLeiXing_TuPian:
				methodValue = "图片";
				break;
			case Mb_WenJianLeiXing_YuYin:
				methodValue = "语音";
				break;
			case Mb_WenJianLeiXing_QiTa:
				methodValue = "其他";
				break;
		}
		return methodValue;
	}
    /**班级性质:实际班级*/
    public static final String Mb_BanJiXingZhi_ShiJiBanJi = "0";
    /**班级性质:虚拟班级*/
    public static final String Mb_BanJiXingZhi_XuNiBanJi = "1";
    /**所有班级性质*/
    public static List<String> getMBAllBanJiXingZhi(){
		// Class nature: "0" a real class, "1" a virtual class.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_BanJiXingZhi_ShiJiBanJi);
		mazhi.add(Mb_BanJiXingZhi_XuNiBanJi);
		return mazhi;
	}
	/**返回班级性质对应名称*/
	public static String getTextBanJiXingZhiType(String type){
		String methodValue = "";
		// Returns the real-class or virtual-class label; every other value gives "".
		switch(type){
			case Mb_BanJiXingZhi_ShiJiBanJi:
				methodValue = "实际班级";
				break;
			case Mb_BanJiXingZhi_XuNiBanJi:
				methodValue = "虚拟班级";
				break;
		}
		return methodValue;
	}
    /**班级归属:市*/
    public static final String Mb_BanJiGuiShu_Shi = "01";
    /**班级归属:学校*/
    public static final String Mb_BanJiGuiShu_XueXiao = "02";
    /**所有班级归属*/
    public static List<String> getMBAllBanJiGuiShu(){
		// Class ownership: "01" city, "02" school.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_BanJiGuiShu_Shi);
		mazhi.add(Mb_BanJiGuiShu_XueXiao);
		return mazhi;
	}
	/**返回班级归属对应名称*/
	public static String getTextBanJiGuiShuType(String type){
		String methodValue = "";
		// The city and school labels match those from getTextZuZhiJiGouLeiXingType, but the codes
		// differ: school is "02" here and "04" there.
		switch(type){
			case Mb_BanJiGuiShu_Shi:
				methodValue = "市";
				break;
			case Mb_BanJiGuiShu_XueXiao:
				methodValue = "学校";
				break;
		}
		return methodValue;
	}
    /**班级状态:正常*/
    public static final String Mb_BanJiZhuangTai_ZhengChang = "0";
    /**班级状态:毕业*/
    public static final String Mb_BanJiZhuangTai_BiYe = "1";
    /**所有班级状态*/
    public static List<String> getMBAllBanJiZhuangTai(){
		// Class states: "0" normal, "1" graduated.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_BanJiZhuangTai_ZhengChang);
		mazhi.add(Mb_BanJiZhuangTai_BiYe);
		return mazhi;
	}
	/**返回班级状态对应名称*/
	public static String getTextBanJiZhuangTaiType(String type){
		String methodValue = "";
		// Any state other than "0" or "1" returns the empty label.
		switch(type){
			case Mb_BanJiZhuangTai_ZhengChang:
				methodValue = "正常";
				break;
			case Mb_BanJiZhuangTai_BiYe:
				methodValue = "毕业";
				break;
		}
		return methodValue;
	}
    /**班级内学生状态:正常*/
    public static final String Mb_BanJiNeiXueShengZhuangTai_ZhengChang = "0";
    /**班级内学生状态:移出*/
    public static final String Mb_BanJiNeiXueShengZhuangTai_YiChu = "1";
    /**所有班级内学生状态*/
    public static List<String> getMBAllBanJiNeiXueShengZhuangTai(){
		// States of a student within a class: "0" normal, "1" moved out.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_BanJiNeiXueShengZhuangTai_ZhengChang);
		mazhi.add(Mb_BanJiNeiXueShengZhuangTai_YiChu);
		return mazhi;
	}
	/**返回班级内学生状态对应名称*/
	public static String getTextBanJiNeiXueShengZhuangTaiType(String type){
		String methodValue = "";
		// The normal label is the same text getTextBanJiZhuangTaiType returns for "0", so the
		// label alone does not show which category it came from.
		switch(type){
			case Mb_BanJiNeiXueShengZhuangTai_ZhengChang:
				methodValue = "正常";
				break;
			case Mb_BanJiNeiXueShengZhuangTai_YiChu:
				methodValue = "移出";
				break;
		}
		return methodValue;
	}
    /**收藏类型:试题*/
    public static final String Mb_ShouZangLeiXing_ShiTi = "0";
    /**收藏类型:视频*/
    public static final String Mb_ShouZangLeiXing_ShiPin = "1";
    /**所有收藏类型*/
    public static List<String> getMBAllShouZangLeiXing(){
		// Favorite kinds: "0" question, "1" video.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ShouZangLeiXing_ShiTi);
		mazhi.add(Mb_ShouZangLeiXing_ShiPin);
		return mazhi;
	}
	/**返回收藏类型对应名称*/
	public static String getTextShouZangLeiXingType(String type){
		String methodValue = "";
		// Only "0" and "1" are matched; anything else returns "".
		switch(type){
			case Mb_ShouZangLeiXing_ShiTi:
				methodValue = "试题";
				break;
			case Mb_ShouZangLeiXing_ShiPin:
				methodValue = "视频";
				break;
		}
		return methodValue;
	}
    /**难度:基础*/
    public static final String Mb_NanDu_JiChu = "01";
    /**难度:中等*/
    public static final String Mb_NanDu_ZhongDeng = "02";
    /**难度:较高*/
    public static final String Mb_NanDu_JiaoGao = "03";
    /**所有难度*/
    public static List<String> getMBAllNanDu(){
		// Difficulty in ascending order: basic "01", medium "02", higher "03".
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_NanDu_JiChu);
		mazhi.add(Mb_NanDu_ZhongDeng);
		mazhi.add(Mb_NanDu_JiaoGao);
		return mazhi;
	}
	/**返回难度对应名称*/
	public static String getTextNanDuType(String type){
		String methodValue = "";
		// Codes are compared as strings, so an int level turned into text with String.valueOf(1)
		// gives "1", which does not match these zero-padded cases and returns "".
		switch(type){
			case Mb_NanDu_JiChu:
				methodValue = "基础";
				break;
			case Mb_NanDu_ZhongDeng:
				methodValue = "中等";
				break;
			case Mb_NanDu_JiaoGao:
				methodValue = "较高";
				break;
		}
		return methodValue;
	}
    /**试题题型:选择题*/
    public static final String Mb_ShiTiTiXing_XuanZeTi = "01";
    /**试题题型:填空题*/
    public static final String Mb_ShiTiTiXing_TianKongTi = "02";
    /**试题题型:解答题*/
    public static final String Mb_ShiTiTiXing_JieDaTi = "03";
    /**所有试题题型*/
    public static List<String> getMBAllShiTiTiXing(){
		// Question formats: multiple choice "01", fill in the blank "02", worked answer "03".
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ShiTiTiXing_XuanZeTi);
		mazhi.add(Mb_ShiTiTiXing_TianKongTi);
		mazhi.add(Mb_ShiTiTiXing_JieDaTi);
		return mazhi;
	}
	/**返回试题题型对应名称*/
	public static String getTextShiTiTiXingType(String type){
		String methodValue = "";
		// Returns the format label for the three two-digit codes and "" for any other value.
		switch(type){
			case Mb_ShiTiTiXing_XuanZeTi:
				methodValue = "选择题";
				break;
			case Mb_ShiTiTiXing_TianKongTi:
				methodValue = "填空题";
				break;
			case Mb_ShiTiTiXing_JieDaTi:
				methodValue = "解答题";
				break;
		}
		return methodValue;
	}
    /**能力要求:运算能力*/
    public static final String Mb_NengLiYaoQiu_YunSuanNengLi = "01";
    /**能力要求:空间想象力*/
    public static final String Mb_NengLiYaoQiu_KongJianXiangXiangLi = "02";
    /**能力要求:数据分析能力*/
    public static final String Mb_NengLiYaoQiu_ShuJuFenXiNengLi = "03";
    /**能力要求:推理能力*/
    public static final String Mb_NengLiYaoQiu_TuiLiNengLi = "04";
    /**能力要求:问题解决能力*/
    public static final String Mb_NengLiYaoQiu_WenTiJieJueNengLi = "05";
    /**所有能力要求*/
    public static List<String> getMBAllNengLiYaoQiu(){
		// Five ability codes "01" to "05", in the order computation, spatial imagination, data
		// analysis, reasoning, problem solving.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_NengLiYaoQiu_YunSuanNengLi);
		mazhi.add(Mb_NengLiYaoQiu_KongJianXiangXiangLi);
		mazhi.add(Mb_NengLiYaoQiu_ShuJuFenXiNengLi);
		mazhi.add(Mb_NengLiYaoQiu_TuiLiNengLi);
		mazhi.add(Mb_NengLiYaoQiu_WenTiJieJueNengLi);
		return mazhi;
	}
	/**返回能力要求对应名称*/
	public static String getTextNengLiYaoQiuType(String type){
		String methodValue = "";
		// Every code in getMBAllNengLiYaoQiu has a case here, so each listed value maps to a
		// non-empty label.
		switch(type){
			case Mb_NengLiYaoQiu_YunSuanNengLi:
				methodValue = "运算能力";
				break;
			case Mb_NengLiYaoQiu_KongJianXiangXiangLi:
				methodValue = "空间想象力";
				break;
			case Mb_NengLiYaoQiu_ShuJuFenXiNengLi:
				methodValue = "数据分析能力";
				break;
			case Mb_NengLiYaoQiu_TuiLiNengLi:
				methodValue = "推理能力";
				break;
			case Mb_NengLiYaoQiu_WenTiJieJueNengLi:
				methodValue = "问题解决能力";
				break;
		}
		return methodValue;
	}
    /**共享范围:私有*/
    public static final String Mb_GongXiangFanWei_SiYou = "0";
    /**共享范围:公有*/
    public static final String Mb_GongXiangFanWei_GongYou = "1";
    /**所有共享范围*/
    public static List<String> getMBAllGongXiangFanWei(){
		// Sharing scope: "0" private, "1" public.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_GongXiangFanWei_SiYou);
		mazhi.add(Mb_GongXiangFanWei_GongYou);
		return mazhi;
	}
	/**返回共享范围对应名称*/
	public static String getTextGongXiangFanWeiType(String type){
		String methodValue = "";
		// Returns the private or public label; other scopes give "".
		switch(type){
			case Mb_GongXiangFanWei_SiYou:
				methodValue = "私有";
				break;
			case Mb_GongXiangFanWei_GongYou:
				methodValue = "公有";
				break;
		}
		return methodValue;
	}
    /**知识领域代码:数与代数*/
    public static final String Mb_ZhiShiLingYuDaiMa_ShuYuDaiShu = "1";
    /**知识领域代码:图形与几何*/
    public static final String Mb_ZhiShiLingYuDaiMa_TuXingYuJiHe = "2";
    /**知识领域代码:统计与概率*/
    public static final String Mb_ZhiShiLingYuDaiMa_TongJiYuGaiLu = "3";
    /**所有知识领域代码*/
    public static List<String> getMBAllZhiShiLingYuDaiMa(){
		// Knowledge areas: "1" number and algebra, "2" shapes and geometry, "3" statistics and
		// probability.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZhiShiLingYuDaiMa_ShuYuDaiShu);
		mazhi.add(Mb_ZhiShiLingYuDaiMa_TuXingYuJiHe);
		mazhi.add(Mb_ZhiShiLingYuDaiMa_TongJiYuGaiLu);
		return mazhi;
	}
	/**返回知识领域代码对应名称*/
	public static String getTextZhiShiLingYuDaiMaType(String type){
		String methodValue = "";
		// Single-digit area codes only; "01" or "4" find no case and return "".
		switch(type){
			case Mb_ZhiShiLingYuDaiMa_ShuYuDaiShu:
				methodValue = "数与代数";
				break;
			case Mb_ZhiShiLingYuDaiMa_TuXingYuJiHe:
				methodValue = "图形与几何";
				break;
			case Mb_ZhiShiLingYuDaiMa_TongJiYuGaiLu:
				methodValue = "统计与概率";
				break;
		}
		return methodValue;
	}
    /**错题来源代码:学业测试*/
    public static final String Mb_CuoTiLaiYuanDaiMa_XueYeCeShi = "01";
    /**错题来源代码:视频助学*/
    public static final String Mb_CuoTiLaiYuanDaiMa_ShiPinZhuXue = "02";
    /**错题来源代码:作业*/
    public static final String Mb_CuoTiLaiYuanDaiMa_ZuoYe = "03";
    /**错题来源代码:千分检测*/
    public static final String Mb_CuoTiLaiYuanDaiMa_QianFenJianCe = "04";
    /**错题来源代码:周末开讲*/
    public static final String Mb_CuoTiLaiYuanDaiMa_ZhouMoKaiJiang = "05";
    /**所有错题来源代码*/
    public static List<String> getMBAllCuoTiLaiYuanDaiMa(){
		// Five sources of wrong answers, "01" to "05", listed in code order.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_CuoTiLaiYuanDaiMa_XueYeCeShi);
		mazhi.add(Mb_CuoTiLaiYuanDaiMa_ShiPinZhuXue);
		mazhi.add(Mb_CuoTiLaiYuanDaiMa_ZuoYe);
		mazhi.add(Mb_CuoTiLaiYuanDaiMa_QianFenJianCe);
		mazhi.add(Mb_CuoTiLaiYuanDaiMa_ZhouMoKaiJiang);
		return mazhi;
	}
	/**返回错题来源代码对应名称*/
	public static String getTextCuoTiLaiYuanDaiMaType(String type){
		String methodValue = "";
		// Each of the five sources has one case; a code such as "06" returns the empty label.
		switch(type){
			case Mb_CuoTiLaiYuanDaiMa_XueYeCeShi:
				methodValue = "学业测试";
				break;
			case Mb_CuoTiLaiYuanDaiMa_ShiPinZhuXue:
				methodValue = "视频助学";
				break;
			case Mb_CuoTiLaiYuanDaiMa_ZuoYe:
				methodValue = "作业";
				break;
			case Mb_CuoTiLaiYuanDaiMa_QianFenJianCe:
				methodValue = "千分检测";
				break;
			case Mb_CuoTiLaiYuanDaiMa_ZhouMoKaiJiang:
				methodValue = "周末开讲";
				break;
		}
		return methodValue;
	}
    /**试卷类型:A卷*/
    public static final String Mb_ShiJuanLeiXing_AJuan = "01";
    /**试卷类型:B卷*/
    public static final String Mb_ShiJuanLeiXing_BJuan = "02";
    /**所有试卷类型*/
    public static List<String> getMBAllShiJuanLeiXing(){
		// Paper variants A ("01") and B ("02").
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ShiJuanLeiXing_AJuan);
		mazhi.add(Mb_ShiJuanLeiXing_BJuan);
		return mazhi;
	}
	/**返回试卷类型对应名称*/
	public static String getTextShiJuanLeiXingType(String type){
		String methodValue = "";
		// Returns the A-paper or B-paper label; passing the letter "A" or "B" itself finds no case
		// and gives "".
		switch(type){
			case Mb_ShiJuanLeiXing_AJuan:
				methodValue = "A卷";
				break;
			case Mb_ShiJuanLeiXing_BJuan:
				methodValue = "B卷";
				break;
		}
		return methodValue;
	}
    /**组卷信息类型:试题*/
    public static final String Mb_ZuJuanXinXiLeiXing_ShiTi = "01";
    /**组卷信息类型:解答题小题*/
    public static final String Mb_ZuJuanXinXiLeiXing_JieDaTiXiaoTi = "02";
    /**组卷信息类型:解答步骤*/
    public static final String Mb_ZuJuanXinXiLeiXing_JieDaBuZhou = "03";
    /**所有组卷信息类型*/
    public static List<String> getMBAllZuJuanXinXiLeiXing(){
		// Assembly item kinds from whole question "01" to sub-question "02" to answer step "03".
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZuJuanXinXiLeiXing_ShiTi);
		mazhi.add(Mb_ZuJuanXinXiLeiXing_JieDaTiXiaoTi);
		mazhi.add(Mb_ZuJuanXinXiLeiXing_JieDaBuZhou);
		return mazhi;
	}
	/**返回组卷信息类型对应名称*/
	public static String getTextZuJuanXinXiLeiXingType(String type){
		String methodValue = "";
		// The label for "01" is the same question text used by other categories under different
		// codes, such as "0" for favorites, so the text does not identify the code.
		switch(type){
			case Mb_ZuJuanXinXiLeiXing_ShiTi:
				methodValue = "试题";
				break;
			case Mb_ZuJuanXinXiLeiXing_JieDaTiXiaoTi:
				methodValue = "解答题小题";
				break;
			case Mb_ZuJuanXinXiLeiXing_JieDaBuZhou:
				methodValue = "解答步骤";
				break;
		}
		return methodValue;
	}
    /**错题本类型:错题*/
    public static final String Mb_CuoTiBenLeiXing_CuoTi = "01";
    /**错题本类型:错作业*/
    public static final String Mb_CuoTiBenLeiXing_CuoZuoYe = "02";
    /**所有错题本类型*/
    public static List<String> getMBAllCuoTiBenLeiXing(){
		// Wrong-answer book kinds: "01" wrong question, "02" wrong homework.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_CuoTiBenLeiXing_CuoTi);
		mazhi.add(Mb_CuoTiBenLeiXing_CuoZuoYe);
		return mazhi;
	}
	/**返回错题本类型对应名称*/
	public static String getTextCuoTiBenLeiXingType(String type){
		String methodValue = "";
		// Returns the matching book-kind label, or "" for any other code.
		switch(type){
			case Mb_CuoTiBenLeiXing_CuoTi:
				methodValue = "错题";
				break;
			case Mb_CuoTiBenLeiXing_CuoZuoYe:
				methodValue = "错作业";
				break;
		}
		return methodValue;
	}
    /**得分方式:系统自动*/
    public static final String Mb_DeFenFangShi_XiTongZiDong = "01";
    /**得分方式:专家批阅*/
    public static final String Mb_DeFenFangShi_ZhuanJiaPiYue = "02";
    /**所有得分方式*/
    public static List<String> getMBAllDeFenFangShi(){
		// Scoring methods: automatic by the system "01", marked by an expert "02".
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_DeFenFangShi_XiTongZiDong);
		mazhi.add(Mb_DeFenFangShi_ZhuanJiaPiYue);
		return mazhi;
	}
	/**返回得分方式对应名称*/
	public static String getTextDeFenFangShiType(String type){
		String methodValue = "";
		// Only these two methods have labels; every other value returns "".
		switch(type){
			case Mb_DeFenFangShi_XiTongZiDong:
				methodValue = "系统自动";
				break;
			case Mb_DeFenFangShi_ZhuanJiaPiYue:
				methodValue = "专家批阅";
				break;
		}
		return methodValue;
	}
    /**视频分类代码:同步练习*/
    public static final String Mb_ShiPinFenLeiDaiMa_TongBuLianXi = "01";
    /**视频分类代码:同步检测*/
    public static final String Mb_ShiPinFenLeiDaiMa_TongBuJianCe = "02";
    /**视频分类代码:中考*/
    public static final String Mb_ShiPinFenLeiDaiMa_ZhongKao = "03";
    /**视频分类代码:自主招生*/
    public static final String Mb_ShiPinFenLeiDaiMa_ZiZhuZhaoSheng = "04";
    /**视频分类代码:竞赛辅导*/
    public static final String Mb_ShiPinFenLeiDaiMa_JingSaiFuDao = "05";
    /**所有视频分类代码*/
    public static List<String> getMBAllShiPinFenLeiDaiMa(){
		// Video categories "01" to "05", listed in code order.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ShiPinFenLeiDaiMa_TongBuLianXi);
		mazhi.add(Mb_ShiPinFenLeiDaiMa_TongBuJianCe);
		mazhi.add(Mb_ShiPinFenLeiDaiMa_ZhongKao);
		mazhi.add(Mb_ShiPinFenLeiDaiMa_ZiZhuZhaoSheng);
		mazhi.add(Mb_ShiPinFenLeiDaiMa_JingSaiFuDao);
		return mazhi;
	}
	/**返回视频分类代码对应名称*/
	public static String getTextShiPinFenLeiDaiMaType(String type){
		String methodValue = "";
		// Each of the five categories has one case; unknown codes fall through to the empty label.
		switch(type){
			case Mb_ShiPinFenLeiDaiMa_TongBuLianXi:
				methodValue = "同步练习";
				break;
			case Mb_ShiPinFenLeiDaiMa_TongBuJianCe:
				methodValue = "同步检测";
				break;
			case Mb_ShiPinFenLeiDaiMa_ZhongKao:
				methodValue = "中考";
				break;
			case Mb_ShiPinFenLeiDaiMa_ZiZhuZhaoSheng:
				methodValue = "自主招生";
				break;
			case Mb_ShiPinFenLeiDaiMa_JingSaiFuDao:
				methodValue = "竞赛辅导";
				break;
		}
		return methodValue;
	}
    /**视频类型代码:课前预习*/
    public static final String Mb_ShiPinLeiXingDaiMa_KeQianYuXi = "01";
    /**视频类型代码:课后复习*/
    public static final String Mb_ShiPinLeiXingDaiMa_KeHouFuXi = "02";
    /**所有视频类型代码*/
    public static List<String> getMBAllShiPinLeiXingDaiMa(){
		// Video types: "01" preview before class, "02" review after class.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ShiPinLeiXingDaiMa_KeQianYuXi);
		mazhi.add(Mb_ShiPinLeiXingDaiMa_KeHouFuXi);
		return mazhi;
	}
	/**返回视频类型代码对应名称*/
	public static String getTextShiPinLeiXingDaiMaType(String type){
		String methodValue = "";
		// Returns the preview or review label; other codes return "".
		switch(type){
			case Mb_ShiPinLeiXingDaiMa_KeQianYuXi:
				methodValue = "课前预习";
				break;
			case Mb_ShiPinLeiXingDaiMa_KeHouFuXi:
				methodValue = "课后复习";
				break;
		}
		return methodValue;
	}
    /**视频风格代码:重在讲授*/
    public static final String Mb_ShiPinFengGeDaiMa_ZhongZaiJiangShou = "01";
    /**视频风格代码:重在探究*/
    public static final String Mb_ShiPinFengGeDaiMa_ZhongZaiTanJiu = "02";
    /**所有视频风格代码*/
    public static List<String> getMBAllShiPinFengGeDaiMa(){
		// Video styles: "01" lecture-focused, "02" inquiry-focused.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ShiPinFengGeDaiMa_ZhongZaiJiangShou);
		mazhi.add(Mb_ShiPinFengGeDaiMa_ZhongZaiTanJiu);
		return mazhi;
	}
	/**返回视频风格代码对应名称*/
	public static String getTextShiPinFengGeDaiMaType(String type){
		String methodValue = "";
		// Only "01" and "02" are matched; anything else gives "".
		switch(type){
			case Mb_ShiPinFengGeDaiMa_ZhongZaiJiangShou:
				methodValue = "重在讲授";
				break;
			case Mb_ShiPinFengGeDaiMa_ZhongZaiTanJiu:
				methodValue = "重在探究";
				break;
		}
		return methodValue;
	}
 /**支付来源:微信支付*/
    public static final String Mb_ZhiFuLaiYuan_WeiXinZhiFu = "01";
    /**支付来源:苹果支付*/
    public static final String Mb_ZhiFuLaiYuan_PingGuoZhiFu = "02";
    /**支付来源:支付宝*/
    public static final String Mb_ZhiFuLaiYuan_ZhiFuBao = "03";
    /**所有支付来源*/
    public static List<String> getMBAllZhiFuLaiYuan(){
		// Payment sources "01", "02", "03" in a new list on each call.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZhiFuLaiYuan_WeiXinZhiFu);
		mazhi.add(Mb_ZhiFuLaiYuan_PingGuoZhiFu);
		mazhi.add(Mb_ZhiFuLaiYuan_ZhiFuBao);
		return mazhi;
	}
	/**返回支付来源对应名称*/
	public static String getTextZhiFuLaiYuanType(String type){
		String methodValue = "";
		// Maps each payment source code to its stored label; a source outside these three has no
		// label and returns "".
		switch(type){
			case Mb_ZhiFuLaiYuan_WeiXinZhiFu:
				methodValue = "微信支付";
				break;
			case Mb_ZhiFuLaiYuan_PingGuoZhiFu:
				methodValue = "苹果支付";
				break;
			case Mb_ZhiFuLaiYuan_ZhiFuBao:
				methodValue = "支付宝";
				break;
		}
		return methodValue;
	}
    /**支付场景:公众号支付*/
    public static final String Mb_ZhiFuChangJing_GongZhongHaoZhiFu = "01";
    /**支付场景:APP支付*/
    public static final String Mb_ZhiFuChangJing_APPZhiFu = "02";
    /**支付场景:扫码支付*/
    public static final String Mb_ZhiFuChangJing_SaoMaZhiFu = "03";
    /**支付场景:H5页面支付*/
    public static final String Mb_ZhiFuChangJing_H5YeMianZhiFu = "04";
    /**所有支付场景*/
    public static List<String> getMBAllZhiFuChangJing(){
		// Payment scenes: "01" in-page payment inside a public account, "02" in-app, "03" QR code
		// scan, "04" H5 web page.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZhiFuChangJing_GongZhongHaoZhiFu);
		mazhi.add(Mb_ZhiFuChangJing_APPZhiFu);
		mazhi.add(Mb_ZhiFuChangJing_SaoMaZhiFu);
		mazhi.add(Mb_ZhiFuChangJing_H5YeMianZhiFu);
		return mazhi;
	}
	/**返回支付场景对应名称*/
	public static String getTextZhiFuChangJingType(String type){
		String methodValue = "";
		// Returns the scene label for the four codes and "" for any other value.
		switch(type){
			case Mb_ZhiFuChangJing_GongZhongHaoZhiFu:
				methodValue = "公众号支付";
				break;
			case Mb_ZhiFuChangJing_APPZhiFu:
				methodValue = "APP支付";
				break;
			case Mb_ZhiFuChangJing_SaoMaZhiFu:
				methodValue = "扫码支付";
				break;
			case Mb_ZhiFuChangJing_H5YeMianZhiFu:
				methodValue = "H5页面支付";
				break;
		}
		return methodValue;
	}
    /**收费方式:单次*/
    public static final String Mb_FuFeiFangShi_DanCi = "00";
    /**收费方式:1个月*/
    public static final String Mb_FuFeiFangShi_1GeYue = "01";
    /**收费方式:6个月*/
    public static final String Mb_FuFeiFangShi_6GeYue = "02";
    /**收费方式:12个月*/
    public static final String Mb_FuFeiFangShi_12GeYue = "03";
    /**所有收费方式*/
    public static List<String> getMBAllFuFeiFangShi(){
		// Charge plans start at "00" for a single purchase; "01", "02" and "03" stand for 1, 6 and
		// 12 months, so the code is not the month count.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_FuFeiFangShi_DanCi);
		mazhi.add(Mb_FuFeiFangShi_1GeYue);
		mazhi.add(Mb_FuFeiFangShi_6GeYue);
		mazhi.add(Mb_FuFeiFangShi_12GeYue);
		return mazhi;
	}
	/**返回收费方式对应名称*/
	public static String getTextFuFeiFangShiType(String type){
		String methodValue = "";
		// Example: "02" returns the 6-month label, while "06" or "6" find no case and return "".
		switch(type){
			case Mb_FuFeiFangShi_DanCi:
				methodValue = "单次";
				break;
			case Mb_FuFeiFangShi_1GeYue:
				methodValue = "1个月";
				break;
			case Mb_FuFeiFangShi_6GeYue:
				methodValue = "6个月";
				break;
			case Mb_FuFeiFangShi_12GeYue:
				methodValue = "12个月";
				break;
		}
		return methodValue;
	}
    /**订单状态:处理中*/
    public static final String Mb_DingDanZhuangTai_ChuLiZhong = "00";
    /**订单状态:待付款*/
    public static final String Mb_DingDanZhuangTai_DaiFuKuan = "01";
    /**订单状态:已支付*/
    public static final String Mb_DingDanZhuangTai_YiZhiFu = "02";
    /**订单状态:已取消*/
    public static final String Mb_DingDanZhuangTai_YiQuXiao = "03";
    /**所有订单状态*/
    public static List<String> getMBAllDingDanZhuangTai(){
		// Order states in order: "00" processing, "01" awaiting payment, "02" paid, "03"
		// cancelled.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_DingDanZhuangTai_ChuLiZhong);
		mazhi.add(Mb_DingDanZhuangTai_DaiFuKuan);
		mazhi.add(Mb_DingDanZhuangTai_YiZhiFu);
		mazhi.add(Mb_DingDanZhuangTai_YiQuXiao);
		return mazhi;
	}
	/**返回订单状态对应名称*/
	public static String getTextDingDanZhuangTaiType(String type){
		String methodValue = "";
		// Unknown states such as "04" or "" return the empty label; a null state throws
		// NullPointerException.
		switch(type){
			case Mb_DingDanZhuangTai_ChuLiZhong:
				methodValue = "处理中";
				break;
			case Mb_DingDanZhuangTai_DaiFuKuan:
				methodValue = "待付款";
				break;
			case Mb_DingDanZhuangTai_YiZhiFu:
				methodValue = "已支付";
				break;
			case Mb_DingDanZhuangTai_YiQuXiao:
				methodValue = "已取消";
				break;
		}
		return methodValue;
	}
    /**认证状态:未认证*/
    public static final String Mb_RenZhengZhuangTai_WeiRenZheng = "01";
    /**认证状态:等待认证*/
    public static final String Mb_RenZhengZhuangTai_DengDaiRenZheng = "02";
    /**认证状态:通过认证*/
    public static final String Mb_RenZhengZhuangTai_TongGuoRenZheng = "03";
    /**认证状态:拒绝认证*/
    public static final String Mb_RenZhengZhuangTai_JuJueRenZheng = "05";
    /**所有认证状态*/
    public static List<String> getMBAllRenZhengZhuangTai(){
		// Certification states use "01", "02", "03" and "05"; no constant here has "04", so the
		// list has four entries and skips that value.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_RenZhengZhuangTai_WeiRenZheng);
		mazhi.add(Mb_RenZhengZhuangTai_DengDaiRenZheng);
		mazhi.add(Mb_RenZhengZhuangTai_TongGuoRenZheng);
		mazhi.add(Mb_RenZhengZhuangTai_JuJueRenZheng);
		return mazhi;
	}
	/**返回认证状态对应名称*/
	public static String getTextRenZhengZhuangTaiType(String type){
		String methodValue = "";
		// Example: "05" reaches the rejected case and returns its label, while "04" has no case
		// and returns "".
		switch(type){
			case Mb_RenZhengZhuangTai_WeiRenZheng:
				methodValue = "未认证";
				break;
			case Mb_RenZhengZhuangTai_DengDaiRenZheng:
				methodValue = "等待认证";
				break;
			case Mb_RenZhengZhuangTai_TongGuoRenZheng:
				methodValue = "通过认证";
				break;
			case Mb_RenZhengZhuangTai_JuJueRenZheng:
				methodValue = "拒绝认证";
				break;
		}
		return methodValue;
	}
    /**附属认证状态:等待认证*/
    public static final String Mb_FuZhuRenZhengZhuangTai_DengDaiRenZheng = "01";
    /**附属认证状态:拒绝认证*/
    public static final String Mb_FuZhuRenZhengZhuangTai_JuJueRenZheng = "02";
    /**附属认证状态:通过认证*/
    public static final String Mb_FuZhuRenZhengZhuangTai_TongGuoRenZheng = "03";
    /**所有附属认证状态*/
    public static List<String> getMBAllFuZhuRenZhengZhuangTai(){
		// Subordinate certification states use their own numbering: rejected is "02" and passed
		// "03" here, while in getMBAllRenZhengZhuangTai rejected is "05".
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_FuZhuRenZhengZhuangTai_DengDaiRenZheng);
		mazhi.add(Mb_FuZhuRenZhengZhuangTai_JuJueRenZheng);
		mazhi.add(Mb_FuZhuRenZhengZhuangTai_TongGuoRenZheng);
		return mazhi;
	}
	/**返回附属认证状态对应名称*/
	public static String getTextFuZhuRenZhengZhuangTaiType(String type){
		String methodValue = "";
		// Shares labels with getTextRenZhengZhuangTaiType but not codes, so a value from one
		// status field cannot be passed to the other lookup.
		switch(type){
			case Mb_FuZhuRenZhengZhuangTai_DengDaiRenZheng:
				methodValue = "等待认证";
				break;
			case Mb_FuZhuRenZhengZhuangTai_JuJueRenZheng:
				methodValue = "拒绝认证";
				break;
			case Mb_FuZhuRenZhengZhuangTai_TongGuoRenZheng:
				methodValue = "通过认证";
				break;
		}
		return methodValue;
	}
    /**特权分类:精选单品*/
    public static final String Mb_TeQuanFenLei_JingXuanDanPin = "1";
    /**特权分类:开通会员*/
    public static final String Mb_TeQuanFenLei_KaiTongHuiYuan = "2";
    /**特权分类:订阅专栏*/
    public static final String Mb_TeQuanFenLei_DingYueZhuanLan = "0";
    /**所有特权分类*/
    public static List<String> getMBAllTeQuanFenLei(){
		// Lists "0" (subscribe to column) first, then "1" (selected item) and "2" (membership), so
		// list order follows the codes rather than the declaration order.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_TeQuanFenLei_DingYueZhuanLan);
		mazhi.add(Mb_TeQuanFenLei_JingXuanDanPin);
		mazhi.add(Mb_TeQuanFenLei_KaiTongHuiYuan);
		return mazhi;
	}
	/**返回特权分类对应名称*/
	public static String getTextTeQuanFenLeiType(String type){
		String methodValue = "";
		// Case order again differs from code order but does not affect the result; codes outside
		// "0" to "2" give "".
		switch(type){
			case Mb_TeQuanFenLei_JingXuanDanPin:
				methodValue = "精选单品";
				break;
			case Mb_TeQuanFenLei_KaiTongHuiYuan:
				methodValue = "开通会员";
				break;
			case Mb_TeQuanFenLei_DingYueZhuanLan:
				methodValue = "订阅专栏";
				break;
		}
		return methodValue;
	}
    /**批阅方式:系统批阅*/
    public static final String Mb_PiYueFangShi_XiTongPiYue = "01";
    /**批阅方式:学生自批*/
    public static final String Mb_PiYueFangShi_XueShengZiPi = "02";
    /**批阅方式:教师批阅*/
    public static final String Mb_PiYueFangShi_JiaoShiPiYue = "03";
    /**所有批阅方式*/
    public static List<String> getMBAllPiYueFangShi(){
		// Review methods: by the system "01", by the student "02", by the teacher "03".
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_PiYueFangShi_XiTongPiYue);
		mazhi.add(Mb_PiYueFangShi_XueShengZiPi);
		mazhi.add(Mb_PiYueFangShi_JiaoShiPiYue);
		return mazhi;
	}
	/**返回批阅方式对应名称*/
	public static String getTextPiYueFangShiType(String type){
		String methodValue = "";
		// Returns the review-method label, or "" for any other code.
		switch(type){
			case Mb_PiYueFangShi_XiTongPiYue:
				methodValue = "系统批阅";
				break;
			case Mb_PiYueFangShi_XueShengZiPi:
				methodValue = "学生自批";
				break;
			case Mb_PiYueFangShi_JiaoShiPiYue:
				methodValue = "教师批阅";
				break;
		}
		return methodValue;
	}
    /**作业类型:试题*/
    public static final String Mb_ZuoYeLeiXing_ShiTi = "1";
    /**作业类型:文件*/
    public static final String Mb_ZuoYeLeiXing_WenJian = "2";
    /**作业类型:试卷*/
    public static final String Mb_ZuoYeLeiXing_ShiJuan = "3";
    /**所有作业类型*/
    public static List<String> getMBAllZuoYeLeiXing(){
		// Homework kinds: "1" questions, "2" file, "3" paper.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZuoYeLeiXing_ShiTi);
		mazhi.add(Mb_ZuoYeLeiXing_WenJian);
		mazhi.add(Mb_ZuoYeLeiXing_ShiJuan);
		return mazhi;
	}
	/**返回作业类型对应名称*/
	public static String getTextZuoYeLeiXingType(String type){
		String methodValue = "";
		// These single-digit codes overlap with other categories: "1" means questions here but
		// class in getTextZuoYeFaBuDuiXiangLeiXingType.
		switch(type){
			case Mb_ZuoYeLeiXing_ShiTi:
				methodValue = "试题";
				break;
			case Mb_ZuoYeLeiXing_WenJian:
				methodValue = "文件";
				break;
			case Mb_ZuoYeLeiXing_ShiJuan:
				methodValue = "试卷";
				break;
		}
		return methodValue;
	}
    /**作业发布对象类型:班级*/
    public static final String Mb_ZuoYeFaBuDuiXiangLeiXing_BanJi = "1";
    /**作业发布对象类型:小组*/
    public static final String Mb_ZuoYeFaBuDuiXiangLeiXing_XiaoZu = "2";
    /**作业发布对象类型:学生*/
    public static final String Mb_ZuoYeFaBuDuiXiangLeiXing_XueSheng = "3";
    /**所有作业发布对象类型*/
    public static List<String> getMBAllZuoYeFaBuDuiXiangLeiXing(){
		// Homework targets: "1" class, "2" group, "3" student.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZuoYeFaBuDuiXiangLeiXing_BanJi);
		mazhi.add(Mb_ZuoYeFaBuDuiXiangLeiXing_XiaoZu);
		mazhi.add(Mb_ZuoYeFaBuDuiXiangLeiXing_XueSheng);
		return mazhi;
	}
	/**返回作业发布对象类型对应名称*/
	public static String getTextZuoYeFaBuDuiXiangLeiXingType(String type){
		String methodValue = "";
		// Only "1" to "3" are matched; other targets return the empty label.
		switch(type){
			case Mb_ZuoYeFaBuDuiXiangLeiXing_BanJi:
				methodValue = "班级";
				break;
			case Mb_ZuoYeFaBuDuiXiangLeiXing_XiaoZu:
				methodValue = "小组";
				break;
			case Mb_ZuoYeFaBuDuiXiangLeiXing_XueSheng:
				methodValue = "学生";
				break;
		}
		return methodValue;
	}
    /**作业提交状态:未提交*/
    public static final String Mb_ZuoYeTiJiaoZhuangTai_WeiTiJiao = "1";
    /**作业提交状态:已提交*/
    public static final String Mb_ZuoYeTiJiaoZhuangTai_YiTiJiao = "2";
    /**作业提交状态:已批阅*/
    public static final String Mb_ZuoYeTiJiaoZhuangTai_YiPiYue = "3";
    /**所有作业提交状态*/
    public static List<String> getMBAllZuoYeTiJiaoZhuangTai(){
		// Submission states run from "1" not submitted to "2" submitted to "3" reviewed.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZuoYeTiJiaoZhuangTai_WeiTiJiao);
		mazhi.add(Mb_ZuoYeTiJiaoZhuangTai_YiTiJiao);
		mazhi.add(Mb_ZuoYeTiJiaoZhuangTai_YiPiYue);
		return mazhi;
	}
	/**返回作业提交状态对应名称*/
	public static String getTextZuoYeTiJiaoZhuangTaiType(String type){
		String methodValue = "";
		// The reviewed label for "3" is the same text getTextZuoYePiYueZhuangTaiType returns for
		// "2", so each status field must use its own lookup.
		switch(type){
			case Mb_ZuoYeTiJiaoZhuangTai_WeiTiJiao:
				methodValue = "未提交";
				break;
			case Mb_ZuoYeTiJiaoZhuangTai_YiTiJiao:
				methodValue = "已提交";
				break;
			case Mb_ZuoYeTiJiaoZhuangTai_YiPiYue:
				methodValue = "已批阅";
				break;
		}
		return methodValue;
	}
    /**对错情况:错误*/
    public static final String Mb_DuiCuoQingKuang_CuoWu = "0";
    /**对错情况:全对*/
    public static final String Mb_DuiCuoQingKuang_QuanDui = "1";
    /**对错情况:半对*/
    public static final String Mb_DuiCuoQingKuang_BanDui = "2";
    /**所有对错情况*/
    public static List<String> getMBAllDuiCuoQingKuang(){
		// Correctness codes: "0" wrong, "1" fully right, "2" partly right; partly right has the
		// higher code, so sorting by code does not rank correctness.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_DuiCuoQingKuang_CuoWu);
		mazhi.add(Mb_DuiCuoQingKuang_QuanDui);
		mazhi.add(Mb_DuiCuoQingKuang_BanDui);
		return mazhi;
	}
	/**返回对错情况对应名称*/
	public static String getTextDuiCuoQingKuangType(String type){
		String methodValue = "";
		// Returns the correctness label for "0" to "2" and "" otherwise.
		switch(type){
			case Mb_DuiCuoQingKuang_CuoWu:
				methodValue = "错误";
				break;
			case Mb_DuiCuoQingKuang_QuanDui:
				methodValue = "全对";
				break;
			case Mb_DuiCuoQingKuang_BanDui:
				methodValue = "半对";
				break;
		}
		return methodValue;
	}
    /**作业批阅状态:未批阅*/
    public static final String Mb_ZuoYePiYueZhuangTai_WeiPiYue = "1";
    /**作业批阅状态:已批阅*/
    public static final String Mb_ZuoYePiYueZhuangTai_YiPiYue = "2";
    /**作业批阅状态:未作答*/
    public static final String Mb_ZuoYePiYueZhuangTai_WeiZuoDa = "3";
    /**所有作业批阅状态*/
    public static List<String> getMBAllZuoYePiYueZhuangTai(){
		// Review states: "1" not reviewed, "2" reviewed, "3" not answered.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ZuoYePiYueZhuangTai_WeiPiYue);
		mazhi.add(Mb_ZuoYePiYueZhuangTai_YiPiYue);
		mazhi.add(Mb_ZuoYePiYueZhuangTai_WeiZuoDa);
		return mazhi;
	}
	/**返回作业批阅状态对应名称*/
	public static String getTextZuoYePiYueZhuangTaiType(String type){
		String methodValue = "";
		// Each review state has one case; other values return "".
		switch(type){
			case Mb_ZuoYePiYueZhuangTai_WeiPiYue:
				methodValue = "未批阅";
				break;
			case Mb_ZuoYePiYueZhuangTai_YiPiYue:
				methodValue = "已批阅";
				break;
			case Mb_ZuoYePiYueZhuangTai_WeiZuoDa:
				methodValue = "未作答";
				break;
		}
		return methodValue;
	}
    /**图片文件:未批阅*/
    public static final String Mb_TuPianWenJian_WeiPiYue = "1";
    /**图片文件:已批阅*/
    public static final String Mb_TuPianWenJian_YiPiYue = "2";
    /**所有图片文件*/
    public static List<String> getMBAllTuPianWenJian(){
		// Review states for image files: "1" not reviewed, "2" reviewed.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_TuPianWenJian_WeiPiYue);
		mazhi.add(Mb_TuPianWenJian_YiPiYue);
		return mazhi;
	}
	/**返回图片文件对应名称*/
	public static String getTextTuPianWenJianType(String type){
		String methodValue = "";
		// Same labels as the first two homework review states; only "1" and "2" are matched.
		switch(type){
			case Mb_TuPianWenJian_WeiPiYue:
				methodValue = "未批阅";
				break;
			case Mb_TuPianWenJian_YiPiYue:
				methodValue = "已批阅";
				break;
		}
		return methodValue;
	}
    /**意见反馈类型:系统建议*/
    public static final String Mb_YiJianFanKui_XiTongJianYi = "01";
    /**意见反馈类型:其他建议*/
    public static final String Mb_YiJianFanKui_QiTaJianYi = "02";
    /**所有意见反馈类型*/
    public static List<String> getMBAllYiJianFanKui(){
		// Feedback kinds: "01" system suggestion, "02" other suggestion.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_YiJianFanKui_XiTongJianYi);
		mazhi.add(Mb_YiJianFanKui_QiTaJianYi);
		return mazhi;
	}
	/**返回意见反馈类型对应名称*/
	public static String getTextYiJianFanKuiType(String type){
		String methodValue = "";
		// Returns the feedback-kind label, or "" for any other code.
		switch(type){
			case Mb_YiJianFanKui_XiTongJianYi:
				methodValue = "系统建议";
				break;
			case Mb_YiJianFanKui_QiTaJianYi:
				methodValue = "其他建议";
				break;
		}
		return methodValue;
	}
    /**意见反馈状态:未处理*/
    public static final String Mb_YiJianFanKuiZhuangTai_WeiChuLi = "1";
    /**意见反馈状态:已处理*/
    public static final String Mb_YiJianFanKuiZhuangTai_YiChuLi = "2";
    /**所有意见反馈状态*/
    public static List<String> getMBAllYiJianFanKuiZhuangTai(){
		// Feedback handling states: "1" not handled, "2" handled.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_YiJianFanKuiZhuangTai_WeiChuLi);
		mazhi.add(Mb_YiJianFanKuiZhuangTai_YiChuLi);
		return mazhi;
	}
	/**返回意见反馈状态对应名称*/
	public static String getTextYiJianFanKuiZhuangTaiType(String type){
		String methodValue = "";
		// Only "1" and "2" have labels; every other state gives "".
		switch(type){
			case Mb_YiJianFanKuiZhuangTai_WeiChuLi:
				methodValue = "未处理";
				break;
			case Mb_YiJianFanKuiZhuangTai_YiChuLi:
				methodValue = "已处理";
				break;
		}
		return methodValue;
	}
    /**课程类型:录播*/
    public static final String Mb_KeChengLeiXing_LuBo = "1";
    /**课程类型:直播*/
    public static final String Mb_KeChengLeiXing_ZhiBo = "2";
    /**所有课程类型*/
    public static List<String> getMBAllKeChengLeiXing(){
		// Course kinds: "1" recorded, "2" live.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_KeChengLeiXing_LuBo);
		mazhi.add(Mb_KeChengLeiXing_ZhiBo);
		return mazhi;
	}
	/**返回课程类型对应名称*/
	public static String getTextKeChengLeiXingType(String type){
		String methodValue = "";
		// Returns the recorded or live label; other codes return "".
		switch(type){
			case Mb_KeChengLeiXing_LuBo:
				methodValue = "录播";
				break;
			case Mb_KeChengLeiXing_ZhiBo:
				methodValue = "直播";
				break;
		}
		return methodValue;
	}
    /**试题种类:原题*/
    public static final String Mb_ShiTiZhongLei_YuanTi = "0";
    /**试题种类:推送题*/
    public static final String Mb_ShiTiZhongLei_TuiSongTi = "1";
    /**所有试题种类*/
    public static List<String> getMBAllShiTiZhongLei(){
		// Question kinds: "0" original question, "1" pushed question.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_ShiTiZhongLei_YuanTi);
		mazhi.add(Mb_ShiTiZhongLei_TuiSongTi);
		return mazhi;
	}
	/**返回试题种类对应名称*/
	public static String getTextShiTiZhongLeiType(String type){
		String methodValue = "";
		// Only "0" and "1" are matched; anything else gives the empty label.
		switch(type){
			case Mb_ShiTiZhongLei_YuanTi:
				methodValue = "原题";
				break;
			case Mb_ShiTiZhongLei_TuiSongTi:
				methodValue = "推送题";
				break;
		}
		return methodValue;
	}
    /**原对象类型:原题*/
    public static final String Mb_YuanDuiXiangLeiXing_YuanTi = "0";
    /**原对象类型:选项*/
    public static final String Mb_YuanDuiXiangLeiXing_XuanXiang = "1";
    /**所有原对象类型*/
    public static List<String> getMBAllYuanDuiXiangLeiXing(){
		// Source object kinds: "0" original question, "1" option.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_YuanDuiXiangLeiXing_YuanTi);
		mazhi.add(Mb_YuanDuiXiangLeiXing_XuanXiang);
		return mazhi;
	}
	/**返回原对象类型对应名称*/
	public static String getTextYuanDuiXiangLeiXingType(String type){
		String methodValue = "";
		// The original-question label for "0" matches what getTextShiTiZhongLeiType returns for
		// "0"; here the two categories share both code and label.
		switch(type){
			case Mb_YuanDuiXiangLeiXing_YuanTi:
				methodValue = "原题";
				break;
			case Mb_YuanDuiXiangLeiXing_XuanXiang:
				methodValue = "选项";
				break;
		}
		return methodValue;
	}
    /**推送对象类型:试题*/
    public static final String Mb_TuiSongDuiXiangLeiXing_ShiTi = "0";
    /**推送对象类型:视频*/
    public static final String Mb_TuiSongDuiXiangLeiXing_ShiPin = "1";
    /**所有推送对象类型*/
    public static List<String> getMBAllTuiSongDuiXiangLeiXing(){
		// Push targets: "0" question, "1" video.
		ArrayList<String> mazhi = new ArrayList<String>();
		mazhi.add(Mb_TuiSongDuiXiangLeiXing_ShiTi);
		mazhi.add(Mb_TuiSongDuiXiangLeiXing_ShiPin);
		return mazhi;
	}
	/**返回推送对象类型对应名称*/
	public static String getTextTuiSongDuiXiangLeiXingType(String type){
		String methodValue = "";
		// Same codes and labels as the favorites category; only "0" and "1" are matched, and any
		// other value returns "".
		switch(type){
			case Mb_TuiSongDuiXiangLeiXing_ShiTi:
				methodValue = "试题";
				break;
			case Mb_TuiSongDuiXiangLeiXing_ShiPin:
				methodValue = "视频";
				break;
		}
		return methodValue;
	}
}
