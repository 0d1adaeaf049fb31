/*
 * Lists the signed-in user's prerogatives of the type given in the "prerogativeType" argument.
 * onCreateView inflates or reuses the view, wires the list and a fixed empty-state tip, and then
 * calls GetPrerogativeList. The reply fills the adapter and switches between the list and the
 * empty layout. No event subscription exists here, so the list loads only when the view is
 * created.
 */
package cn.teltevex.melmetix.ui.pay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.ui.AFBaseFragment;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.pay.adapter.MyPrerogativeAdapter;

import java.util.List;

import melmetix.pay.api.GetPrerogativeList;

public class MyPrerogativeFragment extends AFBaseFragment {
    /**
     * Starts empty, is overwritten from the arguments in onCreateView, and is sent as _tqfl.
     */
    private String prerogativeType = "";
    private View view;
    private RecyclerView recycler_view;
    private RelativeLayout rlNoPrerogativeLayout;
    private TextView rvTip;
    private MyPrerogativeAdapter myPrerogativeAdapter;

    public static MyPrerogativeFragment newInstance(String prerogativeType) {
        MyPrerogativeFragment myPrerogativeFragment = new MyPrerogativeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prerogativeType", prerogativeType);
        myPrerogativeFragment.setArguments(bundle);
        return myPrerogativeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates; later calls reuse the retained view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_prerogative, container, false);
        }
        // The arguments are read without a null check, so the fragment needs arguments, as
        // newInstance sets them.
        prerogativeType = getArguments().getString("prerogativeType");
        findView();
        getPrerogativeList();
        return view;
    }

    private void findView() {
        rlNoPrerogativeLayout = (RelativeLayout) view.findViewById(R.id.rlNoPrerogativeLayout);
        rvTip = (TextView) view.findViewById(R.id.rvTip);
        // The tip text is set in code, and the line break splits it over two lines.
        rvTip.setText("同学，你好！你还没有\n订购任何服务哦~");
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(linearLayoutManager);
        myPrerogativeAdapter = new MyPrerogativeAdapter(getContext());
        recycler_view.setAdapter(myPrerogativeAdapter);
    }

    private void getPrerogativeList() {
        GetPrerogativeList.InParam inParam = new GetPrerogativeList.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_tqfl(prerogativeType);
        // Each callback checks getActivity() before using the context, since a reply can arrive
        // after the fragment detaches.
        GetPrerogativeList.execute(inParam, new GetPrerogativeList.ResultListener() {
            @Override
            public void onError(String s) {
                if (getActivity() != null) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), "");
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    // Passing null shows the empty layout and hides the list.
                    showNoDataView(null);
                }
            }

            @Override
            public void onSuccess(GetPrerogativeList.OutParam outParam) {
                if (getActivity() != null) {
                    if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                        List<GetPrerogativeList.Data_sub> dataSubList = outParam.get_data();
                        // Visibility follows this reply's list, not the adapter's whole content.
                        myPrerogativeAdapter.add(dataSubList);
                        showNoDataView(dataSubList);
                    } else {
                        String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), outParam == null ? "" : outParam.get_msgCode());
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        showNoDataView(null);
                    }
                }
            }
        });
    }

    /**
     * A non-empty list shows the RecyclerView and hides the empty layout; null or empty does the
     * reverse. For example, a reply with 3 items hides the empty layout.
     */
    private void showNoDataView(List<GetPrerogativeList.Data_sub> dataSubList) {
        if (dataSubList != null && dataSubList.size() > 0) {
            rlNoPrerogativeLayout.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            rlNoPrerogativeLayout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
    }


}
