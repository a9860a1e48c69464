/*
 * Walks the user down PROVINCE, CITY and DISTINCT levels, one level per screen, and returns the
 * picked areas as a Region. A single ChooseRegionInfo model holds the current level, its sorted
 * list and the clicked row. Each click snapshots that model into regionLevelToInfo. If the level
 * is not the configured end level, the model moves on to the children of the clicked area; at the
 * end level the result is built from the snapshots. Back restores the previous level's snapshot as
 * the live model, and lastChosenProvince and lastChosenCity feed only the header text.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.adapter.BaseListAdapter;
import com.alvivel.axt.databinding.ActivityChooseRegionBinding;
import com.alvivel.axt.manager.AreaManager;
import com.alvivel.axt.model.Area;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SchoolAreaActivity extends ViewModelActivity<SchoolAreaActivity.ChooseRegionInfo> {

    /**
     * Result key under which the Region built by getChooseRegion is returned to the caller.
     */
    public static final String KEY_REGION = "KEY_REGION";
    /**
     * Intent extra naming the RegionLevel at which a click ends the flow; without it the flow runs
     * to DISTINCT.
     */
    public static final String KEY_REGION_LEVEL_END = "KEY_REGION_LEVEL_END";
    /**
     * Per instance, so entries go away with this activity. Holds one snapshot per level, taken when
     * a row at that level is clicked. getChooseRegion and back navigation read only from here,
     * never from the live model.
     */
    private Map<RegionLevel, ChooseRegionInfo> regionLevelToInfo = Maps.newHashMap();
    private RegionListAdapter regionListAdapter = new RegionListAdapter();
    private RegionLevel regionLevelEnd = RegionLevel.DISTINCT;
    private AreaManager regionManager = AreaManager.getInstance();
    /**
     * Live model shown by the list; onKeyDown replaces it wholesale with a stored snapshot.
     */
    private ChooseRegionInfo chooseRegionInfo = new ChooseRegionInfo();
    /**
     * Used only to build the header text on deeper levels; neither field is cleared when going
     * back.
     */
    private Area lastChosenProvince;
    private Area lastChosenCity;
    private ActivityChooseRegionBinding binding;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        binding = ActivityChooseRegionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_region);

        initViewModel();
    }

    @Override
    ChooseRegionInfo getViewModel() {
        return chooseRegionInfo;
    }

    @Override
    protected void setTopTitleBar() {
        setTitleLeftClickHandler(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Routes the title bar's left button through the same back handling as the
                        // hardware key; onKeyDown never reads the null event.
                        SchoolAreaActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    }
                }
        );
    }

    private void initViewModel() {
        // The launching intent must carry an extras bundle, even when this key is absent from it.
        RegionLevel defaultRegionLevelEnd = (RegionLevel) getIntent().getExtras().getSerializable(KEY_REGION_LEVEL_END);
        if (defaultRegionLevelEnd != null) {
            regionLevelEnd = defaultRegionLevelEnd;
        }
        // Every run starts at PROVINCE with all provinces, whatever the end level.
        chooseRegionInfo.regionLevel = RegionLevel.PROVINCE;
        chooseRegionInfo.regionList = regionManager.getAllProvinces();
        onDataSetChanged();
    }

    @Override
    public void initViewFromModel(ChooseRegionInfo viewModel) {
        // setDataList sorts viewModel.regionList in place, so row positions in the list view match
        // indexes into the model's own list; getChooseRegion relies on this.
        regionListAdapter.setDataList(viewModel.regionList);
        binding.regionList.setAdapter(regionListAdapter);

        // The header above the list shows the path chosen so far: hidden for PROVINCE, the
        // province name for CITY, and the province and city names joined with no separator for
        // DISTINCT.
        String title = "";
        switch (viewModel.regionLevel) {
            case PROVINCE:
                title = getString(R.string.choose_province);
                ViewUtil.setGone(binding.title);
                break;
            case CITY:
                title = getString(R.string.choose_city);

                if (lastChosenProvince != null) {
                    binding.title.setText(lastChosenProvince.getName());
                    ViewUtil.setVisible(binding.title);
                }
                break;
            case DISTINCT:
                title = getString(R.string.choose_distinct);

                if (lastChosenCity != null) {
                    binding.title.setText(StringUtils.join(lastChosenProvince.getName(), lastChosenCity.getName()));
                    ViewUtil.setVisible(binding.title);
                }
                break;
        }
        setAlo7Title(title);

        binding.regionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before the snapshot so the snapshot records which row was
                // picked at this level.
                viewModel.choosePosition = position;
                recordCurrentRegionInfo();
                Area chosenRegion = regionListAdapter.getItem(position);
                // Example with end level CITY: clicking province row 3 stores {PROVINCE,
                // provinces, 3} and moves the model to CITY with that province's children.
                // Clicking city row 5 then stores {CITY, cities, 5}, and because CITY equals the
                // end level the result returns province = provinces[3] and city = cities[5].
                if (viewModel.regionLevel != regionLevelEnd) {
                    if (viewModel.regionLevel == RegionLevel.PROVINCE) {
                        lastChosenProvince = chosenRegion;
                        binding.title.setText(chosenRegion.getName());
                    } else {
                        lastChosenCity = chosenRegion;
                        binding.title.setText(StringUtils.join(lastChosenProvince.getName(), chosenRegion.getName()));
                    }
                    ViewUtil.setVisible(binding.title);

                    // Advances the level first, then loads the children of the clicked area by its
                    // id.
                    viewModel.goNextRegionInfo(chosenRegion);
                    onDataSetChanged();
                } else {
                    // Levels below regionLevelEnd are never visited, so their parts of the Region
                    // stay null.
                    getReturnDataHelper().add(KEY_REGION, getChooseRegion()).returnData();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back above PROVINCE restores the snapshot saved when the previous level's row was
        // clicked; that snapshot exists because reaching this level required that click. Any other
        // key, or back at PROVINCE, closes the screen, and true is returned in every case.
        RegionLevel currentRegionLevel = chooseRegionInfo.regionLevel;
        if (keyCode == KeyEvent.KEYCODE_BACK && currentRegionLevel != RegionLevel.PROVINCE) {
            chooseRegionInfo = regionLevelToInfo.get(currentRegionLevel.getPreviousRegionLevel());
            onDataSetChanged();
        } else {
            finish();
        }
        return true;
    }

    private void recordCurrentRegionInfo() {
        try {
            // Stores a copy so later changes to the live model do not alter the snapshot; a
            // repeated visit to a level overwrites its earlier entry.
            regionLevelToInfo.put(chooseRegionInfo.regionLevel, chooseRegionInfo.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each part is read from the snapshot of its level, taking the row at that snapshot's
     * choosePosition.
     */
    public Region getChooseRegion() {
        Region region = new Region();
        switch (regionLevelEnd) {
            case PROVINCE:
                region.setProvince(regionLevelToInfo.get(RegionLevel.PROVINCE).getChooseRegion());
                break;
            case CITY:
                region.setProvince(regionLevelToInfo.get(RegionLevel.PROVINCE).getChooseRegion());
                region.setCity(regionLevelToInfo.get(RegionLevel.CITY).getChooseRegion());
                break;
            case DISTINCT:
                region.setProvince(regionLevelToInfo.get(RegionLevel.PROVINCE).getChooseRegion());
                region.setCity(regionLevelToInfo.get(RegionLevel.CITY).getChooseRegion());
                region.setDistinct(regionLevelToInfo.get(RegionLevel.DISTINCT).getChooseRegion());
                break;
        }
        return region;
    }

    public enum RegionLevel {
        PROVINCE, CITY, DISTINCT;

        /**
         * Returns null for PROVINCE; onKeyDown never asks for it, because back at PROVINCE
         * finishes instead.
         */
        public RegionLevel getPreviousRegionLevel() {
            if (this.equals(DISTINCT)) {
                return CITY;
            } else if (this.equals(CITY)) {
                return PROVINCE;
            } else {
                return null;
            }
        }

        /**
         * Returns null for DISTINCT; the click handler never advances past regionLevelEnd, which
         * is at most DISTINCT.
         */
        public RegionLevel getNextRegionLevel() {
            if (this.equals(PROVINCE)) {
                return CITY;
            } else if (this.equals(CITY)) {
                return DISTINCT;
            }
            return null;
        }
    }

    /**
     * Non-static inner class, so goNextRegionList can use the activity's regionManager.
     */
    class ChooseRegionInfo extends ViewModel {
        public RegionLevel regionLevel;
        public List<Area> regionList;
        public int choosePosition;

        @Override
        protected ChooseRegionInfo clone() throws CloneNotSupportedException {
            ChooseRegionInfo newChooseRegionInfo = new ChooseRegionInfo();
            newChooseRegionInfo.regionLevel = this.regionLevel;
            newChooseRegionInfo.regionList = Lists.newArrayList(this.regionList);
            newChooseRegionInfo.choosePosition = this.choosePosition;
            return newChooseRegionInfo;
        }

        public void goNextRegionInfo(Area parentRegion) {
            goNextRegionLevel();
            goNextRegionList(parentRegion);
        }

        private void goNextRegionList(Area parentRegion) {
            regionList = regionManager.getAllRegionsByParentId(parentRegion.getId());
        }

        private void goNextRegionLevel() {
            regionLevel = regionLevel.getNextRegionLevel();
        }

        public Area getChooseRegion() {
            return regionList.get(choosePosition);
        }
    }

    private class RegionListAdapter extends BaseListAdapter<Area> {
        @Override
        public void setDataList(List<Area> dataList) {
            // Sorts the caller's own list by Area's natural ordering before handing it on.
            Collections.sort(dataList);
            super.setDataList(dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.simple_text_item, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            Area data = getItem(position);
            textView.setText(data.getName());
            return view;
        }
    }

    /**
     * Serializable so it can travel as a result extra under KEY_REGION.
     */
    public static class Region implements Serializable {
        private Area province;
        private Area city;
        private Area distinct;

        public Area getProvince() {
            return province;
        }

        public void setProvince(Area province) {
            this.province = province;
        }

        public Area getCity() {
            return city;
        }

        public void setCity(Area city) {
            this.city = city;
        }

        public Area getDistinct() {
            return distinct;
        }

        public void setDistinct(Area distinct) {
            this.distinct = distinct;
        }

        @Override
        public String toString() {
            // Needs all three parts set, which holds only when the end level is DISTINCT.
            return province.getName() + city.getName() + distinct.getName();
        }
    }
}
