/*
 * Shows the stations of one type, fetched through StationsViewModel with a keyword and a location
 * taken from the disk cache. getStations is the single entry point. It requests only when the
 * keyword is non-null and differs from preKeyword, the last keyword it was given, so repeated
 * calls with the same keyword are ignored. The view model's live data drives the screen: results
 * are filtered to online stations, handed to the adapter, and switch the loading view between
 * empty and content. Callers set curKeyword, which onResume then requests.
 */
package com.dalnezo.app.components.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.dalnezo.app.R;
import com.dalnezo.app.components.adapter.StationAdapter;
import com.dalnezo.app.model.LocationGps;
import com.dalnezo.app.model.Station;
import com.dalnezo.app.viewmodel.StationsViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class StationListFragment extends Fragment {
    public static final String TAG = "StationListFragment";
    public static final String ARG_KEYWORD = "com.dalnezo.arg_keyword";
    public static final String ARG_TYPE_RETURN = "back";
    public static final String ARG_TYPE_RENT = "borrow";
    private static final String ARG_TYPE = "com.dalnezo.arg_type";

    private String type;
    SmartRefreshLayout smartLayout;
    RecyclerView recyclerView;
    LoadingLayout loadingView;
    StationAdapter stationAdapter;
    StationsViewModel stationsViewModel;
    List<Station> data = new ArrayList<>();
    /**
     * This is null until getStations is first called, so the first non-null keyword, even the
     * empty one, sends a request.
     */
    String preKeyword;
    String curKeyword = "";

    public StationListFragment() {
        // Required empty public constructor
    }

    public static StationListFragment newInstance(String type) {
        return newInstance(type, "");
    }


    public static StationListFragment newInstance(String type, String keyword) {
        StationListFragment fragment = new StationListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_KEYWORD, keyword);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_station_list, container, false);
        smartLayout = view.findViewById(R.id.station_list_smart_layout);
        recyclerView = view.findViewById(R.id.station_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.bg_divider_gray)));
        recyclerView.addItemDecoration(divider);
        stationAdapter = new StationAdapter();
        recyclerView.setAdapter(stationAdapter);
        smartLayout.setEnableLoadMore(false);
        smartLayout.setEnableRefresh(false);
        smartLayout.setDisableContentWhenLoading(false);
        // Refresh is turned off just above, so this runs only if refresh gets enabled. It asks for
        // the empty keyword, which is skipped when the empty keyword was the last one requested.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            getStations("");
        });
        loadingView = view.findViewById(R.id.station_list_loading);
        loadingView.setRetryListener(v -> {
            loadingView.showLoading();
            // The record is cleared first, so the last keyword is requested again.
            String keyword = preKeyword;
            preKeyword = null;
            getStations(keyword);
        });
        loadingView.showContent();

        stationsViewModel = new ViewModelProvider(this).get(StationsViewModel.class);
        stationsViewModel.getStationsLiveData().observe(getViewLifecycleOwner(), stationList -> {
            //根据在线状态过滤
            data = stationList.stream().filter(station -> Objects.equals(station.getOnline_status(), "1")).collect(Collectors.toList());
            // data now holds only stations whose online status equals the string "1". The empty
            // view shows when none remain, even if the list that arrived was not empty.
            stationAdapter.setList(data);
            if (data.isEmpty()) {
                loadingView.showEmpty();
            } else {
                loadingView.showContent();
            }
        });
        // A failed load shows the error view, whose retry asks again.
        stationsViewModel.getStationsErrorLiveData().observe(getViewLifecycleOwner(), error -> loadingView.showError());
        // On first creation preKeyword is null, so this takes the else branch and sends nothing.
        // For example, onResume then calls getStations("") with the default curKeyword, and
        // because "" differs from null the stations load.
        getStations(preKeyword);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This requests the keyword last set through setCurKeyword. A second resume with the same
        // keyword matches preKeyword and fetches nothing.
        getStations(curKeyword);
    }

    public void setCurKeyword(String curKeyword) {
        this.curKeyword = curKeyword;
        Log.d(TAG, "setCurKeyword");
    }

    public void getStations(String keyword) {
        Log.d(TAG, "getStations start");
        // In the else branch the keyword is just copied into preKeyword. Passing null therefore
        // clears the record, so the next non-null keyword loads even if it repeats.
        if (keyword != null && !keyword.equals(this.preKeyword)) {
            this.preKeyword = keyword;
            loadingView.showLoading();
            // The location is read from the cache under the key "location". When none is cached, a
            // fixed coordinate pair is used instead.
            LocationGps locationGps = (LocationGps) CacheDiskUtils.getInstance().getSerializable("location");
            if (locationGps == null) {
                locationGps = new LocationGps(39.91294479370117, 116.40484619140625);
            }
            stationsViewModel.getStationList(type, locationGps, keyword);
        } else {
            Log.d(TAG, "getStations: keyword is null");
            this.preKeyword = keyword;
        }
    }

}
