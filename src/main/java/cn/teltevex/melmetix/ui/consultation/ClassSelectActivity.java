/*
 * Shows the classes returned for the stored teacher login ID, lets the user pick exactly one, and
 * returns it to the caller. onCreate reads a preselected class ID and loads the list through
 * GetClassListForS. setData turns each result into a ClassBean and marks the preselected one. Taps
 * reset the flags so only one item carries "1", and the confirm button will not finish until one
 * does. The chosen class is returned in a "bundle" extra and also saved to preferences, prefixed
 * with the user ID.
 */
package cn.teltevex.melmetix.ui.consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.ClassSelectAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.ClassBean;
import cn.teltevex.melmetix.ui.consultation.interface_view.IClassItemListener;

import java.util.ArrayList;
import java.util.List;

import melmetix.classmanager.api.GetClassListForS;

public class ClassSelectActivity extends AFBaseActivity {
	private Context mContext;
	private ImageView img_back;
	private TextView tv_sure;
	private ListView mListView;
	private String userID;
	private List<ClassBean> classList = new ArrayList<ClassBean>();
	private ClassSelectAdapter mAdapter;
	/**
	 * Details of the selected class, filled by setData for the preselected ID or by a tap; the
	 * confirm handler sends these.
	 */
	private String classId;
	private String classGoSchoolYear; // 入学年份
	private String classGrade; // 年级
	private String className; // 班级名称
	private String peopleCount; // 人数
	private Toast toast;
	/**
	 * Class ID passed in by the caller; used only to pre-mark the matching class once the list
	 * arrives.
	 */
	private String classIdTmp;
	private String flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_select);
		mContext = this;
		
		Intent mIntent = getIntent();
        if (mIntent != null) {
        	// The caller must supply a "flag" extra, since toString is called on it without a null
        	// check.
        	flag = mIntent.getStringExtra("flag").toString();
            Log.i(TAG, "flag: " + flag);
            Bundle mBundle = mIntent.getBundleExtra("bundle");
            if(mBundle != null){
            	classIdTmp = mBundle.getString("classId","");
                Log.i(TAG,"classId=" + classIdTmp);
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }
        
        // The login ID comes from the "MelmeTixTeacher" preferences; it is used for the class
        // request and as a prefix for the values saved on confirm.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
		initView();
		getClassData(userID);
	}
	
	private void initView(){
		img_back = (ImageView)findViewById(R.id.img_back);
		img_back.setOnClickListener(mOnClickListener);
		tv_sure = (TextView)findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(mOnClickListener);
		mListView = (ListView)findViewById(R.id.listView);
		mListView.setDividerHeight(0);
		mAdapter = new ClassSelectAdapter(mContext);
		mAdapter.setItemClickListener(mIClassItemListener);
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * 获取班级数据
	 * @param loginid
	 */
	private void getClassData(String loginid){
		GetClassListForS.InParam inparam = new GetClassListForS.InParam();
		inparam.set_loginid(loginid);
		GetClassListForS.execute(inparam, new GetClassListForS.ResultListener() {
			@Override
			public void onError(String s) {
				Logger.getLogger().e("Get class information error :" + s);
			}

			@Override
			public void onSuccess(GetClassListForS.OutParam outParam) {
				// The list is filled only for a non-null result whose isSuccess is exactly "true"
				// and whose data is non-null; otherwise a failure toast shows. onError only logs.
				if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
					ArrayList<GetClassListForS.Data_sub> data = outParam.get_data();
					setData(data);
				}else{
					Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * 加载数据
	 * @param datalist
	 */
	private void setData(ArrayList<GetClassListForS.Data_sub> datalist){
		// Clears first, so a reload replaces the list instead of appending to it.
		classList.clear();
		for(int i = 0; i < datalist.size(); i++){
			GetClassListForS.Data_sub sub = datalist.get(i);
			ClassBean bean = new ClassBean();
			bean.set_id(sub.get_id());
			bean.set_bjmc(sub.get_bjmc());
			bean.set_bjxz(sub.get_bjxz());
			bean.set_bjzt(sub.get_bjzt());
			bean.set_bjewm(sub.get_bjewm());
			bean.set_bjm(sub.get_bjm());
			bean.set_nj(sub.get_nj());
			bean.set_rxnf(sub.get_rxnf());
			bean.setXsrs(sub.get_bjrs());
			// Pre-marking also caches the class details, so confirming without a tap still returns
			// the preselected class; if no ID matches, nothing is selected.
			if(sub.get_id().equals(classIdTmp)){
				bean.setSfxz("1");
				classId = sub.get_id();
				classGoSchoolYear = sub.get_rxnf();
				classGrade = sub.get_nj();
				className = sub.get_bjmc();
				peopleCount = sub.get_bjrs();
			}
			classList.add(bean);
		}
		mAdapter.setList(classList);
	}
	
	private IClassItemListener mIClassItemListener = new IClassItemListener() {
		@Override
		public void onItemClick(View view, int postion, Boolean isSelect) {
			// Single selection: the tapped index gets "1" and every other item gets "0".
			for(int i=0;i<classList.size();i++){
				ClassBean bean = classList.get(i);
				if(i==postion){
					bean.setSfxz("1");
				}else{
					bean.setSfxz("0");
				}
				classList.set(i, bean);
			}
			classId = classList.get(postion).get_id();
			classGoSchoolYear = classList.get(postion).get_rxnf();
			classGrade = classList.get(postion).get_nj();
			className = classList.get(postion).get_bjmc();
			peopleCount = classList.get(postion).getXsrs();
			mAdapter.setList(classList);
		}
	};
	
	/**
	 * 弹出消息提示
	 * @param msg
	 */
	private void showToast(String msg){
		// Reuses one Toast, so repeated prompts replace its text instead of queuing new toasts.
		if (toast == null) {
			toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
		}else{
			toast.setText(msg);
		}
		toast.show();
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.img_back) {
				finish();
			} else if (i == R.id.tv_sure) {
				// Counts items flagged "1"; with an empty list or no flag, the user is asked to
				// pick a class.
				int selectCount = 0;
				if(classList != null && classList.size()>0){
					for(int j=0;j<classList.size();j++){
						if("1".equals(classList.get(j).getSfxz())){
							selectCount++;
						}
					}
				}
				if(selectCount>0){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The name returned and saved is the display form from transformName, not the
					// raw class name.
					className = transformName(classGoSchoolYear,classGrade,className);
					bundle.putString("hp_classId",classId);
					bundle.putString("hp_className",className);
					bundle.putString("hp_peopleCount",peopleCount);
					// Each value is saved as userID, "&", then the value; for example, user "u1"
					// and class "c9" give "u1&c9".
					SPStoreUtil.putString("MelmeTixStudent","hp_classId",userID+"&"+classId);
					SPStoreUtil.putString("MelmeTixStudent","hp_className",userID+"&"+className);
					SPStoreUtil.putString("MelmeTixStudent","hp_peopleCount",userID+"&"+peopleCount);
					intent.putExtra("bundle",bundle);
					setResult(RESULT_OK,intent);
					finish();
				}else{
					showToast(getResources().getString(R.string.please_select_class));
				}

			}
		}
	};
	
	/**
	 * 转换班级的名称
	 * @param rxnf
	 * @param nj
	 * @param name
	 * @return
	 */
	private String transformName(String rxnf,String nj,String name){
		// Grade code "08" maps to the seven_grade string, "09" to eight_grade and "10" to
		// nine_grade; any other code adds nothing.
		String tmpStr = "";
		if("08".equals(nj)){
			tmpStr = mContext.getString(R.string.seven_grade).toString();
		}else
		if("09".equals(nj)){
			tmpStr = mContext.getString(R.string.eight_grade).toString();
		}else
		if("10".equals(nj)){
			tmpStr = mContext.getString(R.string.nine_grade).toString();
		}
		// The name is built as rxnf, class_grade text, grade text, class name, then class_ban
		// text. For example, nj "09" with name "3" gives rxnf + class_grade + eight_grade + "3" +
		// class_ban.
		return rxnf+mContext.getString(R.string.class_grade).toString()+tmpStr+name+mContext.getString(R.string.class_ban).toString();
	}	

}
