/*
 * Hosts a payment screen whose fragment class is named in the intent extra
 * frament_packagename_key. onCreate sets an empty container layout, loads the fragment by
 * reflection into it, then sets a custom action bar header whose left button finishes the
 * activity. onDestroy casts the loaded instance to DefaultFragment and calls onCancleAllTasks, so
 * the named class must be castable to both Fragment and DefaultFragment.
 */
package com.zalrezo.pay.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zalrezo.pay.fragment.DefaultFragment;
import com.zalrezo.pay.resource.ResourceUtil;

@SuppressLint("NewApi")
public class PayActivity extends SherlockFragmentActivity 
{ 	
    /**
     * Holds the instance created in chooseFragment; it is null before loading and after onDestroy.
     */
    private Object loadedFragment = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getIdByName(this, "layout", "cyjhpay_empty_layout")); 
		// Must follow setContentView, because the replace targets pay_empty_layoutid inside that
		// layout.
		chooseFragment();
		setActionbar();
	}

	/**
	 * The fragment class comes by name from an intent extra. It needs a no-arg constructor
	 * reachable by newInstance. Load errors are only printed, leaving loadedFragment null.
	 */
	public void chooseFragment()
	{
		String classname = getIntent().getStringExtra("frament_packagename_key");
		/* 动态加载Fragment*/
		try 
		{
			Class<?> fragmentClass = Class.forName(classname);
			loadedFragment = fragmentClass.newInstance(); 
		} 
		catch (ClassNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (InstantiationException e) 
		{
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) 
		{
			e.printStackTrace();
		}
		getFragmentManager().beginTransaction().replace(ResourceUtil.getIdByName(this, "id", "pay_empty_layoutid"), (Fragment)loadedFragment).commit();
	}
	
	public void setActionbar()
	{
		// Inflated without a parent; its size comes from the action bar LayoutParams set at the
		// end.
		View view = LayoutInflater.from(this).inflate(ResourceUtil.getIdByName(this, "layout", "cyjhpay_header_layout"), null);
		TextView header_left_btn = view.findViewById(ResourceUtil.getIdByName(this, "id", "header_left_btn")); 
		header_left_btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
 		getSupportActionBar().setDisplayShowHomeEnabled(true);	
 		getSupportActionBar().setDisplayShowCustomEnabled(true);
 		
 		/*隐藏本身自带的ActionBar*/
 		View homeIcon = this.findViewById(android.R.id.home);
		((View) homeIcon.getParent()).setVisibility(View.GONE);
		 	
 		// Makes the custom header fill the action bar, centered.
 		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
 		getSupportActionBar().setCustomView(view, lp);
	}
    
    @Override  
    protected void onDestroy() 
    {  
    	super.onDestroy();
    	if(loadedFragment != null)
    	{
    		// The cast requires the loaded class to extend DefaultFragment.
    		DefaultFragment fragment = (DefaultFragment)loadedFragment;
        	fragment.onCancleAllTasks();
        	loadedFragment = null;
    	}
    }
}
