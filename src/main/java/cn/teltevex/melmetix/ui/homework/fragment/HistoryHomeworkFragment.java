package cn.teltevex.melmetix.ui.homework.fragment;

import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.melmetix.R;

import java.util.List;

import melmetix.homework.api.GetHistoryHomeworkList;

public class HistoryHomeworkFragment extends HomeworkFragmentBase {

    @Override
    protected void setIsToDoHomework() {
        homeworkAdapter.setToDo(false);
    }

    @Override
    protected void getHomeworkList() {
        GetHistoryHomeworkList.InParam inParam = new GetHistoryHomeworkList.InParam();
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        inParam.set_page(String.valueOf(curPage));
        inParam.set_rows(String.valueOf(Rows));
        GetHistoryHomeworkList.execute(inParam, new GetHistoryHomeworkList.ResultListener() {
            @Override
            public void onError(String s) {
                lvHomework.onRefreshComplete();
                if (getActivity() != null) {
                    Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("请求数据失败：" + s);
                }
            }

            @Override
            public void onSuccess(GetHistoryHomeworkList.OutParam outParam) {
                lvHomework.onRefreshComplete();
                if (getActivity() != null) {
                    if (outParam.get_rows().size() == 0) {
                        homeworkAdapter.notifyDataSetChanged();
                        Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                    } else {
                        curPage++;
                        List<GetHistoryHomeworkList.Rows_sub> rows_subs = outParam.get_rows();
                        for (GetHistoryHomeworkList.Rows_sub subEntity : rows_subs) {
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

                            entity.score = subEntity.get_zdf();
                            entity.zyzt = subEntity.get_zyzt();
                            entities.add(entity);
                        }
                        homeworkAdapter.notifyDataSetChanged();
                        showNoDataView();
                    }
                }
            }
        });
    }

}
