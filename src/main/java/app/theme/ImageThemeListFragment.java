/*
 * Lists the image themes in a theme adapter and keeps the check mark in step with theme changes
 * made elsewhere. onCreateView builds the binding, the items and the adapter and creates the
 * refresh receiver; onResume then registers that receiver with LocalBroadcastManager and
 * onDestroyView unregisters it, so it listens only while a view exists. The receiver moves to the
 * UI thread of the host activity before touching the adapter, so a host activity must be known,
 * either from setActivity or from ThemesScreen.currentInstance.
 */
package app.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ImageFragmentBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvetro.Amharic_Keyboard.New_Acts.theme.ThemesScreen;

import java.util.ArrayList;

/**
 * Shows the ten image themes from createImageThemes. The same items are redrawn, with the check
 * mark on the stored theme, whenever a "refreshBroadCast" intent arrives.
 */
public class ImageThemeListFragment extends ThemeListFragment {

    Context context;
    /**
     * Host activity used to reach the UI thread from the receiver; set by setActivity, otherwise
     * filled in onCreateView. While it is null, refresh broadcasts are dropped.
     */
    AppCompatActivity activity;
    ImageFragmentBinding binding;
    ThemeAdapter adapter;
    BroadcastReceiver refreshReceiver;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // refreshReceiver is only assigned in onCreateView, so it is still null if this runs
        // before the view has been created.
        // A registration left from an earlier resume is dropped first, so one stays per view.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver, new IntentFilter("refreshBroadCast"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onResume, so no refresh reaches this adapter until the
        // next onCreateView and onResume.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ImageFragmentBinding.inflate(getLayoutInflater());
        // An activity passed to setActivity before the view is created wins over the shared
        // ThemesScreen instance.
        if (activity == null) {
            activity = ThemesScreen.currentInstance;
        }
        // If building the items or the adapter throws, adapter stays null and the list gets no
        // adapter; the receiver then finds adapter null and does nothing.
        try {
            ArrayList<ThemeItem> themeItems = createImageThemes(requireContext());
            // The last argument is 0 here, while ColorThemeListFragment passes 1 with its colour
            // list.
            adapter = new ThemeAdapter(activity, themeItems, requireContext(), 0);
            binding.themeList.setAdapter(adapter);
        } catch (Exception e) {

        }

        refreshReceiver = new BroadcastReceiver() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("refreshBroadCast")) {
                    final Activity activity = ImageThemeListFragment.this.activity;
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("TAG", "run_broadCast_image image: yess");
                                if (adapter != null) {
                                    adapter.reloadSelection();
                                }
                            }
                        });
                    }
                }
            }
        };

        return binding.getRoot();
    }


}
