package cn.teltevex.melmetix.ui.homework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.melmetix.R;

import java.util.List;

import melmetix.homework.api.GetToDoHomeworkList;

public class TodoHomeworkFragment extends HomeworkFragmentBase {

    @Override
    protected void setIsToDoHomework() {
        homeworkAdapter.setToDo(true);
    }

    @Override
    protected void getHomeworkList() {

        GetToDoHomeworkList.InParam inParam = new GetToDoHomeworkList.InParam();
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        inParam.set_page(String.valueOf(curPage));
        inParam.set_rows(String.valueOf(Rows));
        GetToDoHomeworkList.execute(inParam, new GetToDoHomeworkList.ResultListener() {
            @Override
            public void onError(String s) {
                lvHomework.onRefreshComplete();
                if (getActivity() != null) {
                    Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("请求数据失败：" + s);
                }
            }

            @Override
            public void onSuccess(GetToDoHomeworkList.OutParam outParam) {
                lvHomework.onRefreshComplete();
                if (getActivity() != null) {
                    if (outParam.get_rows().size() == 0) {
                        homeworkAdapter.notifyDataSetChanged();
                        showNoDataView();
                        Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();

                    } else {
                        curPage++;
                        List<GetToDoHomeworkList.Rows_sub> rows_subs = outParam.get_rows();
                        List<String> mGetMessageList = TyMessageManager.getInstance().getHomeworkMessageList();
                        for (GetToDoHomeworkList.Rows_sub subEntity : rows_subs) {
                            Entity entity = new Entity();
                            entity.id = subEntity.get_zyid();
                            entity.bzxxid = subEntity.get_zybzxxid();
                            entity.submitID = subEntity.get_zytjid();
                            entity.type = subEntity.get_zylx();
                            entity.name = subEntity.get_zybt();
                            entity.testNum = subEntity.get_stsl();
                            entity.curNum = subEntity.get_ytjs();
                            entity.totalNum = subEntity.get_zrs();
                            entity.endTime = subEntity.get_zyjzsj();

                            if (mGetMessageList != null && mGetMessageList.size() > 0) {
                                for (int i = 0; i < mGetMessageList.size(); i++) {
                                    String str = mGetMessageList.get(i);
                                    if (str.equals(subEntity.get_zytjid())) {
                                        entity.isRead = "0";
                                    }
                                }
                            }
                            entities.add(entity);
                        }
                        homeworkAdapter.notifyDataSetChanged();
                        showNoDataView();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_FILE_HOMEWORK:
                    boolean submitState = data.getBooleanExtra("submitState", false);
                    if (submitState) {
                        if (homeworkAdapter != null) {
                            entities.clear();
                            curPage = 1;
                            homeworkAdapter.notifyDataSetChanged();
                        }
                        getHomeworkList();
                    }
                    break;
            }
        }

    }
}
