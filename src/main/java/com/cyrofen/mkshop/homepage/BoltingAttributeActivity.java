/*
 * Shows attribute groups (PaModel) received in the "data" extra as an expandable list. Each
 * group's sPavalues entries appear as checkbox rows. Ticking a box flips isChecked on the
 * SuperPaModel object inside that same list, so the list itself is the selection state. Reset
 * clears every flag. OK sends the list, with its flags, back under "data". The inner adapter reads
 * the activity's data field directly, and only one group is left expanded at a time.
 */
package com.cyrofen.mkshop.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.BoltingAttributeLevel0Item;
import com.cyrofen.mkshop.model.BoltingAttributeLevel1Item;
import com.cyrofen.mkshop.model.search.PaModel;
import com.cyrofen.mkshop.model.search.SuperPaModel;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;

@Router(value = "bolt_attribute")
public class BoltingAttributeActivity extends BaseBarActivity{

    /**
     * Shared with MyExpandableListAdapter, which reads it for counts and rows, and returned as the
     * result on OK.
     */
    private ArrayList<PaModel> data;
    @BindView(R.id.elv_pa)
    ExpandableListView elvPa;

    private MyExpandableListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolting_attribute);
        ButterKnife.bind(this);
        // The "data" extra must be present: the size log on the next line dereferences it at once.
        data = (ArrayList<PaModel>) getIntent().getSerializableExtra("data");
        Log.e("tag", "size:"+data.size());
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new MyExpandableListAdapter();
        elvPa.setAdapter(mAdapter);
        // keep only one group expanded at a time
        elvPa.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group; e.g. with four groups and group 1 open, expanding
                // group 3 collapses groups 0, 1 and 2.
                int count = elvPa.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {
                        elvPa.collapseGroup(j);
                    }
                }
            }
        });
    }

    private ArrayList<MultiItemEntity> getTest() {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        int lv0Count = 5;
        int lv1Count = 4;
        String[] attributeTitle = new String[]{"功能", "形状", "成分", "使用人群", "价格"};
        String[] attributeName = new String[]{"不限", "美白", "补水", "祛斑"};
        for (int i = 0; i < lv0Count; i++) {
            BoltingAttributeLevel0Item lv0Item = new BoltingAttributeLevel0Item(attributeTitle[i], "不限");
            for (int j = 0; j < lv1Count; j++) {
                BoltingAttributeLevel1Item lv1Item = new BoltingAttributeLevel1Item(attributeName[j]);
                lv0Item.addSubItem(lv1Item);
            }
            list.add(lv0Item);
        }
        return list;
    }

    @OnClick({R.id.btn_reset, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_ok:
                Intent intent = new Intent();
                // The returned list is the one whose isChecked flags the checkboxes and reset
                // edited, so the caller receives the current ticks.
                intent.putExtra("data", data);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Clears the flag of every value in every group, then redraws so all checkboxes and text
     * colours show unticked; each group's sPavalues must be non-null.
     */
    private void reset() {
        for (PaModel paModel:data){
            for (SuperPaModel superPaModel:paModel.sPavalues){
                superPaModel.isChecked = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inner class so every method reads the activity's current data list; group and child
     * positions index straight into data and sPavalues.
     */
    public class MyExpandableListAdapter extends BaseExpandableListAdapter {


        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return data.get(groupPosition).sPavalues.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).sPavalues.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every child gets the same id; with hasStableIds false the list does not rely on ids
            // to track rows.
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call and convertView is ignored, so nothing from an
            // earlier row carries over.
            View view = View.inflate(getBaseContext(),R.layout.item_bolt_attribute_lv0,null);
            TextView tvAttributeTitle = view.findViewById(R.id.tv_attribute_title);
            TextView tvAttributeName = view.findViewById(R.id.tv_attribute_name);
            tvAttributeName.setText(data.get(groupPosition).getName());
            tvAttributeTitle.setText(data.get(groupPosition).paname);
            return view;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Final so the click listener below flips the flag on this exact model object.
            final SuperPaModel superPaModel = data.get(groupPosition).sPavalues.get(childPosition);
            View view = View.inflate(getBaseContext(),R.layout.item_bolt_attribute_lv1,null);
            TextView tvSubName = view.findViewById(R.id.tv_sub_name);
            tvSubName.setText(superPaModel.paname);
            CheckBox cbName = view.findViewById(R.id.cb_name);
            cbName.setChecked(superPaModel.isChecked);
            // The name colour follows the model flag, so after a redraw a ticked value is
            // highlighted and an unticked one uses the normal text colour.
            if (superPaModel.isChecked){
                tvSubName.setTextColor(getResources().getColor(R.color.mk_corner_mark));
            }else {
                tvSubName.setTextColor(getResources().getColor(R.color.mk_text1));
            }
            cbName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the model flag, then notifyDataSetChanged rebuilds the rows so
                    // checkbox and colour are redrawn from the model.
                    superPaModel.isChecked = !superPaModel.isChecked;
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows do not take list clicks; only the checkbox reacts to a tap.
            return false;
        }
    }
}
