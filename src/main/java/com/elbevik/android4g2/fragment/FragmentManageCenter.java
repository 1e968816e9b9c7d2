package com.elbevik.android4g2.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.FragmentBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentManageCenter {
    private static FragmentManageCenter instance;

    public static synchronized FragmentManageCenter getInstance(){
        if(instance == null){
            instance = new FragmentManageCenter();
        }
        return instance;
    }

    public void clear(){
        fragmentsMap.clear();
        fragmentList.clear();
    }
    private Map<Fragments, FragmentBase> fragmentsMap = new HashMap<>();

    private List<Fragment> fragmentList = new ArrayList<>();

    public enum Fragments{
        Find,Me,Home,Setting,Data
    }

    public FragmentBase getFragment(Fragments fragment){
        if(!fragmentsMap.containsKey(fragment)){
            switch (fragment){
                case Find:
                    fragmentsMap.put(fragment,new FindFragment());
                    break;
                case Home:
                    HomeFragment homeFragment = new HomeFragment();
                    homeFragment.setOnPageChangeListener(new HomeFragment.OnHomePageChangeListener() {
                        @Override
                        public void onPageChange(int page) {
                            if (haveFragment(Fragments.Me)){
                                MeFragment meFragment = (MeFragment) fragmentsMap.get(Fragments.Me);
                                meFragment.pageChange(page);
                            }
                            if(!InterfaceFactory.isLidl()){
                                InterfaceFactory.isReebok();
                            }
                            if (haveFragment(Fragments.Data)){
                                DataFragment dataFragment = (DataFragment) fragmentsMap.get(Fragments.Data);
                                dataFragment.pageChange(page);
                            }
                        }
                    });
                    fragmentsMap.put(fragment,homeFragment);
                    break;
                case Setting:
                    fragmentsMap.put(fragment,new SettingFragment());
                    break;
                case Me:
                    MeFragment meFragment = new MeFragment();
                    HomeFragment homefragment = (HomeFragment) fragmentsMap.get(Fragments.Home);
                    int currPage = 0;
                    if (homefragment!=null){
                        currPage = homefragment.getCurrPage();
                    }
                    meFragment.pageChange(currPage);

                    fragmentsMap.put(fragment,meFragment);
                    break;
                case Data:
                    DataFragment dataFragment = new DataFragment();
                    HomeFragment dataHomefragment = (HomeFragment) fragmentsMap.get(Fragments.Home);
                    int dataCurrPage = 0;
                    if (dataHomefragment!=null){
                        dataCurrPage = dataHomefragment.getCurrPage();
                    }
                    dataFragment.pageChange(dataCurrPage);
                    fragmentsMap.put(fragment,dataFragment);
                    break;
                default:
                    break;
            }
        }
        return fragmentsMap.get(fragment);
    }
    private Fragment currentFragment;

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public boolean haveFragment(Fragments fragment){
        return fragmentsMap.containsKey(fragment);
    }

    public void transFragment(FragmentManager supportFragmentManager, Fragments fragment){
        currentFragment = getFragment(fragment);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (!fragmentList.contains(currentFragment)){
            transaction.add(R.id.content, currentFragment, fragment.toString());
            fragmentList.add(currentFragment);
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment1 = fragmentList.get(i);

            if(fragment1!=currentFragment){
                transaction.hide(fragment1);
            }else{
                transaction.show(fragment1);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void openFragment(FragmentManager supportFragmentManager, Fragment fragment){
        currentFragment = fragment;
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


}
