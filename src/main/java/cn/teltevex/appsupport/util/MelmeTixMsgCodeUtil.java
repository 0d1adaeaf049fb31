/*
 * Translates error codes returned with a failed request into text shown to the user. One static
 * lookup, getMsgDetail, switches on the exact code string. Most entries return a fixed Chinese
 * literal, while two entries and the fallback read localized text from string resources through
 * the supplied Context. The Context is needed only for those resource reads, but a null one turns
 * every lookup into an empty string.
 */
package cn.teltevex.appsupport.util;

import android.content.Context;

import cn.teltevex.appsupport.R;

public class MelmeTixMsgCodeUtil {
    /**
     * 错误提示代码转换成用户识别文本
     * @param context
     * @param msg_code
     * @return
     */
    public static String getMsgDetail(Context context,String msg_code){
        // Assigned on every path below, so the return needs no initial value; each case ends with
        // break so no later case overwrites it.
        String msg_detail;
        // A null Context yields an empty string even for codes whose text needs no resources, e.g.
        // getMsgDetail(null, "yzm_0001") returns "" rather than the literal message.
        if (context == null) {
            msg_detail = "";
        } else {
            // Java's String switch compares with equals, so matching is exact and case-sensitive,
            // and a null msg_code throws NullPointerException here; that can only happen once
            // context is non-null.
            switch (msg_code) {
                // A bare numeric code sits alongside the prefixed ones and is matched the same
                // way.
                case "2003":
                    msg_detail = "手机号已存在";
                    break;
                //user 模块错误提示代码
                case "user_0001":
                    msg_detail = "手机号已注册";
                    break;
                case "user_0002":
                    msg_detail = "手机号未注册";
                    break;
                case "user_0003":
                    msg_detail = "用户类型不能为空";
                    break;
                case "user_0004":
                    msg_detail = "您已修改过一次地区信息，如需调整，请联系系统管理员";
                    break;

                case "sjxq_0001":
                    // These two entries, unlike the literal ones, resolve through
                    // Context.getString, so their text follows the app's resources and the device
                    // locale.
                    msg_detail = context.getString(R.string.Paper_has_been_deactivated_content_invalid);
                    break;
                case "zyxq_0001":
                    msg_detail = context.getString(R.string.Resource_has_been_deactivated_content_invalid);
                    break;
                case "yzm_0001":
                    msg_detail = "验证码错误";
                    break;
                case "yzm_0002":
                    msg_detail = "该手机号未发送验证码";
                    break;
                case "yzm_0003":
                    msg_detail = "验证码超时";
                    break;
                case "yzm_0004":
                    msg_detail = "session为空，不能发送验证码";
                    break;
                case "yzm_0005":
                    msg_detail = "同一手机号每天只能接收5条短信验证码";
                    break;
                case "zy_0001":
                    msg_detail = "有学生提交作业，不能删除";
                    break;
                case "zy_0002":
                    msg_detail = "该试题老师已经批阅，不能提交，请返回查看老师批阅结果";
                    break;
                case "zy_0003":
                    msg_detail = "老师已经批阅作业，不能提交，请返回查看老师批阅结果";
                    break;
                case "zy_0004":
                    msg_detail = "学生已经重新提交作答结果，请重新进入批阅页面";
                    break;
                case "zy_0005":
                    msg_detail = "有学生提交作业，不能修改";
                    break;
                case "zy_0006":
                    msg_detail = "教师对该作业进行了修改，请退出后重新作答";
                    break;

                case "gljzsj_0001":
                    msg_detail = "一个学生最多只可以绑定5位家长";
                    break;

                case "dnlzt_0001":
                    msg_detail = "试题引用次数大于0，不能删除";
                    break;
                case "dnlzt_0002":
                    msg_detail = "活动主题名称重复";
                    break;
                case "dnlzt_0003":
                    msg_detail = "活动周期内存在其他活动中的主题";
                    break;
                case "dnlzt_0004":
                    msg_detail = "本期答题活动已经结束，你已错过答题时间喽！不要灰心，还有机会。下期活动记得参加哦~";
                    break;
                case "dnlzt_0005":
                    msg_detail = "不好意思！参与人数已达上限喽~下期活动记得参加哦~";
                    break;
                case "dnlzt_0006":
                    msg_detail = "你已经答过本期试题~谢谢你的参与哦~";
                    break;
                case "qfjc_0001":
                    msg_detail = "报告正在生成中，可能花费时间较长，请您稍后再来查看";
                    break;
                case "qfjc_0002":
                    msg_detail = "已是最新报告";
                    break;
                case "lsrz_0001":
                    msg_detail = "此老师已经拒绝认证，不能删除，可重新发起认证申请！";
                    break;
                case "lsrz_0002":
                    msg_detail = "此老师已经通过认证，不能删除！";
                    break;
                case "lsrz_0003":
                    msg_detail = "辅助认证教师只能有3位";
                    break;
                case "lsrz_0004":
                    msg_detail = "辅助认证教师必须有3位";
                    break;
                case "lsrz_0005":
                    msg_detail = "老师已经认证通过了，不需要重复认证！";
                    break;
                case "lsrz_0006":
                    msg_detail = "版本不一致，不允许删除，刷新页面";
                    break;
                case "lsrz_0007":
                    msg_detail = "不允许添加相同的老师";
                    break;
                case "lsrz_0008":
                    msg_detail = "您已经申请过管理员认证";
                    break;
                case "lsrz_0009":
                    msg_detail = "您已经认证通过";
                    break;
                // The label has five digits after the underscore, so only the exact string
                // "lsrz_00010" reaches this message, while "lsrz_0010" would fall through to the
                // default.
                case "lsrz_00010":
                    msg_detail = "您的认证状态已改变，请重新进入";
                    break;
                case "zmkj_0001":
                    msg_detail = "该课程已经被使用，不能删除！";
                    break;
                case "zmkj_0002":
                    msg_detail = "预告已经有5条了，不能再添加了";
                    break;
                case "zmkj_0013":
                    msg_detail = "请观看视频，并在视频播放过程中答题";
                    break;
                case "zmkj_0014":
                    msg_detail = "还有题目没有作答哦，请再次观看视频，并在视频播放过程中答题";
                    break;
                case "zmkj_0015":
                    msg_detail = "全部作答过,跳转到试题页面";
                    break;
                // Any code without a case, including an empty string or an unlisted code such as
                // "user_0005", gets the generic request-failure text from resources, so a non-null
                // Context always produces a message here.
                default:
                    msg_detail = context.getString(R.string.failed_to_request);
            }
        }
        return msg_detail;
    }
}
