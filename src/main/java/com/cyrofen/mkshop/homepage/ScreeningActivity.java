/*
 * Lets the user edit the search filters in a SearchModel that arrives as an intent extra: brand,
 * product type, attributes, a price range and the begin-quantity field. The brand, type and
 * attribute choices are made in separate picker screens opened with startActivityForResult. Their
 * results are written back into the same model and into the summary labels. Confirming copies the
 * three text fields into the model and returns the whole model as the "data" extra with RESULT_OK,
 * while reset clears every filter and redraws from the model.
 */
package com.cyrofen.mkshop.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.search.BrModel;
import com.cyrofen.mkshop.model.search.PaModel;
import com.cyrofen.mkshop.model.search.PtModel;
import com.cyrofen.mkshop.model.search.SearchModel;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;

@Router({"screening"})
public class ScreeningActivity extends BaseBarActivity {
    // Extra key under which the caller must put the SearchModel; onCreate reads it back with
    // getSerializableExtra.
    public static final String SEARCHMODEL = "searchmodel";
    private static final String TAG = ScreeningActivity.class.getSimpleName();
    // Request codes passed to startActivityForResult; onActivityResult switches on them to know
    // which picker answered, so the three values must stay distinct.
    private static final int SELECT_BRAND = 0;
    private static final int SELECT_TYPE = 1;
    private static final int SELECT_ATTRIBUTE = 2;
    @BindView(R.id.rl_brand_bolting)
    RelativeLayout rlBrandBolting;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.rl_attribute)
    RelativeLayout rlAttribute;
    // The single filter object that every handler reads and mutates; it is loaded in onCreate and
    // returned whole when the user confirms.
    private SearchModel model;
    @BindView(R.id.et_price_min)
    EditText mEtPriceMin;
    @BindView(R.id.et_price_max)
    EditText mEtPriceMax;
    @BindView(R.id.et_begin)
    EditText mEtBegin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);
        ButterKnife.bind(this);
        // Must run before updateUI, which reads every field of the model.
        model = (SearchModel) getIntent().getSerializableExtra(SEARCHMODEL);
        updateUI();
    }

    // Copies the model into the views. For brand and type, null means no choice; for attributes,
    // an empty string means none. All three cases show the same placeholder label.
    private void updateUI() {
        if (model.selectBr != null) {
            tvBrandName.setText(model.selectBr.brname);
        } else {
            tvBrandName.setText("不限");
        }
        if (model.selectPt != null) {
            tvTypeName.setText(model.selectPt.ptname);
        } else {
            tvTypeName.setText("不限");
        }
        if (model.selectPa.isEmpty()) {
            tvAttribute.setText("不限");
        } else {
            tvAttribute.setText(model.selectPa);
        }

        // The three inputs are filled straight from the model strings, so they show whatever the
        // caller or a reset left there.
        mEtBegin.setText(model.moq);
        mEtPriceMax.setText(model.maxamount);
        mEtPriceMin.setText(model.minamount);
    }

    @OnClick({R.id.rl_brand_bolting, R.id.rl_type, R.id.rl_attribute, R.id.tv_reset, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // The brand picker gets the full brand list and the current choice; "state" is
            // "brandname", the same key onActivityResult later reads the chosen BrModel from.
            case R.id.rl_brand_bolting:
                Intent intentbr = new Intent(this, BoltingActivity.class);
                intentbr.putExtra("state", "brandname");
                intentbr.putExtra("data", model.brlist);
                intentbr.putExtra("select", model.selectBr);
                startActivityForResult(intentbr, SELECT_BRAND);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_type:
                Intent intentType = new Intent(this, BoltingActivity.class);
                intentType.putExtra("state", "typename");
                intentType.putExtra("data", model.ptlist);
                intentType.putExtra("select", model.selectPt);
                startActivityForResult(intentType, SELECT_TYPE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // The attribute picker gets only the attribute list, with no separate selection; it is
            // expected to return the whole edited list under "data".
            case R.id.rl_attribute:
                Intent intentSelect = new Intent(this, BoltingAttributeActivity.class);
                intentSelect.putExtra("data", model.palist);
                startActivityForResult(intentSelect, SELECT_ATTRIBUTE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_reset:
                reset();
                break;
            // Typed prices and begin quantity reach the model only here; leaving the screen any
            // other way returns no result, and the caller keeps its old filters.
            case R.id.tv_ok:
                model.maxamount = mEtPriceMax.getText().toString();
                model.minamount = mEtPriceMin.getText().toString();
                model.moq = mEtBegin.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("data", model);
                setResult(RESULT_OK, intent);
                finish();
                // Passing 0 means no enter animation for the screen being revealed, only this one
                // sliding out.
                overridePendingTransition(0, R.anim.out_to_right);
                break;
        }
    }

    // Clears every filter field, lets the model reset its attribute data through resetPa, then
    // redraws all views from the cleared model.
    private void reset() {
        model.selectPa = "";
        model.selectPt = null;
        model.selectBr = null;
        model.maxamount = "";
        model.minamount = "";
        model.moq = "";
        model.resetPa();
        updateUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns early, so the model and labels keep their previous values.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_BRAND:
                // The brand comes back under the same "brandname" key that was sent as "state";
                // the label and model are both updated so they stay in step.
                BrModel brModel = (BrModel) data.getSerializableExtra("brandname");
                tvBrandName.setText(brModel.brname);
                model.selectBr = brModel;
                break;
            case SELECT_TYPE:
                PtModel ptModel = (PtModel) data.getSerializableExtra("typename");
                tvTypeName.setText(ptModel.ptname);
                model.selectPt = ptModel;
                break;
            case SELECT_ATTRIBUTE:
                // The returned list replaces palist outright, and the summary string is rebuilt
                // from it by getSlectPa. An empty summary shows the placeholder, as updateUI does.
                ArrayList<PaModel> pas = (ArrayList<PaModel>) data.getSerializableExtra("data");
                model.palist = pas;
                model.selectPa = model.getSlectPa();
                if (model.selectPa.isEmpty()) {
                    tvAttribute.setText("不限");
                } else {
                    tvAttribute.setText(model.selectPa);
                }
                break;
        }
    }
}
