package cn.teltevex.melmetix.thousandthtest.ui;

import cn.teltevex.appsupport.ui.TyWebActivity;

/**
 * 千分检测-试卷报告：shows the report page of one submitted paper in the app's web screen.
 * Extras: "url" (host + "/" + report path), "title" (paper title), "paperID".
 */
public class PaperAnswerReportActivity extends TyWebActivity {
}
