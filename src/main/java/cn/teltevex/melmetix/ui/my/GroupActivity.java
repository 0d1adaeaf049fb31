/*
 * Shows a back button and a plain list of a student's group names, built by splitting one text
 * taken from the launching intent.
 */
package cn.teltevex.melmetix.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups a student belongs to. StudentSingleInfoActivity hands over the group names as one text
 * ("groupName" in the "bundle" extra, names separated by commas); each name is one row.
 */
public class GroupActivity extends AFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle or key leaves the list empty rather than failing.
        String groupName = bundle == null ? null : bundle.getString("groupName");
        List<String> groups = new ArrayList<>();
        if (!TextUtils.isEmpty(groupName)) {
            // Splits on the ASCII comma, the full-width comma or the enumeration comma; pieces are
            // trimmed and blank ones dropped, so "A，B, ,C" gives three rows A, B and C.
            for (String name : groupName.split("[,，、]")) {
                if (!TextUtils.isEmpty(name.trim())) {
                    groups.add(name.trim());
                }
            }
        }
        ListView lvGroupList = (ListView) findViewById(R.id.lvGroupList);
        lvGroupList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, groups));
    }
}
