package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Showcase;
import app.tasks.ActionRunnable;
import io.realm.Realm;

/**
 * The home when the shop has several showcases: one page per visible stored showcase, each a
 * CommonShowcaseFragment, under a tab bar named by the showcases' groups. The tab bar is set up by
 * ActionRunnable (colours, scrolling, fonts; hidden with fewer than two showcases).
 */
public class GroupShowcaseFragment extends Fragment {

    /** The showcase the home entry names (argument "showcaseId"); its setting picks the tab mode. */
    public String showcaseId;
    public List<Showcase> showcases = new ArrayList<>();
    public ViewPager2 pages;

    /** Whether a home with these stored showcases is a group (more than one visible showcase). */
    public static boolean isGroup(Realm realm) {
        return realm.where(Showcase.class).equalTo("visible", true).findAll().size() > 1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_showcase, container, false);
        showcaseId = getArguments() == null ? null : getArguments().getString("showcaseId");
        showcases = new ArrayList<>(Realm.getDefaultInstance().where(Showcase.class).equalTo("visible", true).findAll());
        pages = view.findViewById(R.id.pages);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ActionRunnable(this, view, 4).run();
    }

    /** The context while the fragment is attached, else null. */
    @Nullable
    public Context context() {
        return getContext();
    }

    /** A tab's title: the first group of its showcase, or the showcase's id. */
    public String tabTitle(int position) {
        Showcase showcase = showcases.get(position);
        return showcase.groups != null && !showcase.groups.isEmpty() ? showcase.groups.get(0).name : showcase.id;
    }

    /** One CommonShowcaseFragment per showcase. */
    public class ShowcasePagerAdapter extends FragmentStateAdapter {
        public ShowcasePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return CommonShowcaseFragment.newInstance(showcases.get(position).id);
        }

        @Override
        public int getItemCount() {
            return showcases.size();
        }
    }
}
