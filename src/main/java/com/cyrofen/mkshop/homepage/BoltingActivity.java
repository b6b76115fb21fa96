/*
 * Lets the user pick one brand or one category from a list handed over in the launching intent,
 * then returns the pick as the activity result. The "state" extra selects the mode: BRAND_NAME or
 * TYPE_NAME. "data" carries the list for that mode, and "select" carries the previous choice.
 * initRecycler reads these extras, builds the adapters, highlights the previous choice and wires
 * row taps to move the adapter's curPosition. Reset moves the highlight back to row 0. OK returns
 * the item at curPosition under the mode's key and closes the screen.
 */
package com.cyrofen.mkshop.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.BrandModel;
import com.cyrofen.mkshop.model.TypeModel;
import com.cyrofen.mkshop.model.search.BrModel;
import com.cyrofen.mkshop.model.search.PtModel;
import com.github.mzule.activityrouter.annotation.Router;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

@Router(value = "bolt/:state")
public class BoltingActivity extends BaseBarActivity implements View.OnClickListener {
    public static final String BRAND_ID = "brandid";

    /**
     * Serves both as the "state" value that selects brand mode and as the extra key under which
     * the picked BrModel is returned.
     */
    public static final String BRAND_NAME = "brandname";

    public static final String TYPE_ID = "typeid";

    /**
     * Serves both as the "state" value that selects category mode and as the extra key under which
     * the picked PtModel is returned.
     */
    public static final String TYPE_NAME = "typename";

    @BindView(R.id.btn_reset)
    TextView btnReset;

    @BindView(R.id.btn_ok)
    TextView btnOk;

    @BindView(R.id.rv_bolting)
    RecyclerView rvBolting;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_back)
    TextView tvBack;
    private static final String TAG = BoltingActivity.class.getSimpleName();

    /**
     * Only the list for the current mode is filled from the intent; the other list stays null.
     */
    private ArrayList<BrModel> brLists;
    private ArrayList<PtModel> ptLists;
    private PtModel mPtModel;
    private BrModel mBrModel;

    private BoltingBrandAdapter boltingBrandAdapter;
    private BoltingTypeAdapter boltingTypeAdapter;
    /**
     * Read once in initRecycler and checked again by onClick, so both always act on the same mode.
     */
    private String SELECT_STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolting);
        ButterKnife.bind(this);
        initRecycler();
    }

    private void initRecycler() {
        // The "state" extra must be present, because a switch on a null String throws
        // NullPointerException; a value matching neither case leaves both lists null and no
        // adapter set.
        SELECT_STATE = getIntent().getStringExtra("state");
        Log.e(TAG, SELECT_STATE);
        switch (SELECT_STATE) {
            case BRAND_NAME:
                brLists = (ArrayList<BrModel>) getIntent().getSerializableExtra("data");
                mBrModel = (BrModel) getIntent().getSerializableExtra("select");
                break;
            case TYPE_NAME:
                ptLists = (ArrayList<PtModel>) getIntent().getSerializableExtra("data");
                mPtModel = (PtModel) getIntent().getSerializableExtra("select");
                break;
        }

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBolting.setLayoutManager(manager);
        rvBolting.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgright).sizeResId(R.dimen.divider_height).build());

        // Both adapters are built whatever the mode, but only the one for the current mode is
        // attached and used.
        boltingBrandAdapter = new BoltingBrandAdapter(brLists);
        boltingTypeAdapter = new BoltingTypeAdapter(ptLists);
        switch (SELECT_STATE) {
            case BRAND_NAME:
                // Must run after the adapter exists, since it writes the adapter's curPosition
                // from the "select" extra before the first draw.
                updateBrPosition();
                tvTitle.setText("选择品牌");
                rvBolting.setAdapter(boltingBrandAdapter);
                rvBolting.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Moves the single highlight to the tapped row; notifyDataSetChanged
                        // rebinds every row so the old row loses its mark and the new one gains
                        // it.
                        boltingBrandAdapter.curPosition = position;
                        boltingBrandAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case TYPE_NAME:
                updatePtPosition();
                tvTitle.setText("选择类目");
                rvBolting.setAdapter(boltingTypeAdapter);
                rvBolting.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        boltingTypeAdapter.curPosition = position;
                        boltingTypeAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * With no previous choice the first row is marked. Otherwise the row whose brid equals the
     * previous brid is marked; e.g. brids [a, b, c] with previous b gives curPosition 1. The loop
     * does not stop early, so the last match wins, and with no match curPosition keeps its value.
     */
    private void updateBrPosition() {
        if (mBrModel == null) {
            boltingBrandAdapter.curPosition = 0;
        } else {
            for (int i = 0; i < boltingBrandAdapter.getData().size(); i++) {
                if (boltingBrandAdapter.getData().get(i).brid.equals(mBrModel.brid)) {
                    boltingBrandAdapter.curPosition = i;
                }
            }
        }
    }

    /**
     * Same as updateBrPosition but matches rows by ptid using ==; with no previous choice, or no
     * match, curPosition stays 0.
     */
    private void updatePtPosition() {
        if (mPtModel == null) {
            boltingTypeAdapter.curPosition = 0;
        } else {
            for (int i = 0; i < boltingTypeAdapter.getData().size(); i++) {
                if (boltingTypeAdapter.getData().get(i).ptid == mPtModel.ptid) {
                    boltingTypeAdapter.curPosition = i;
                }
            }
        }
    }

    private ArrayList<BrandModel> getBrandTest() {
        ArrayList<BrandModel> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BrandModel brandModel = new BrandModel();

            list.add(brandModel);
        }
        return list;
    }

    private ArrayList<TypeModel> getTypeTest() {
        ArrayList<TypeModel> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TypeModel typeModel = new TypeModel();
            list.add(typeModel);
        }
        return list;
    }

    @OnClick({R.id.btn_reset, R.id.btn_ok})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                switch (SELECT_STATE) {
                    case BRAND_NAME:
                        // Reset goes back to the first row rather than clearing the mark, so OK
                        // always returns some item.
                        boltingBrandAdapter.curPosition = 0;
                        boltingBrandAdapter.notifyDataSetChanged();
                        break;
                    case TYPE_NAME:
                        boltingTypeAdapter.curPosition = 0;
                        boltingTypeAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            case R.id.btn_ok:
                switch (SELECT_STATE) {
                    case BRAND_NAME:
                        int position = boltingBrandAdapter.curPosition;
                        Intent intentBr = new Intent();
                        // Returns the object at the highlighted row under BRAND_NAME, so the
                        // caller reads it back with that key.
                        intentBr.putExtra(BRAND_NAME, boltingBrandAdapter.getItem(position));
                        setResult(RESULT_OK, intentBr);
                        break;
                    case TYPE_NAME:
                        int positionType = boltingTypeAdapter.curPosition;
                        Intent intentType = new Intent();
                        intentType.putExtra(TYPE_NAME, boltingTypeAdapter.getItem(positionType));
                        setResult(RESULT_OK, intentType);
                        break;
                }
                // Runs in both modes; if "state" matched neither case no result was set and the
                // activity closes with the default RESULT_CANCELED.
                finish();
                break;
        }
    }
}
