package com.prirotec.adapter;

import android.view.View;

import com.prirotec.ui.BrowserApplication;
import com.prirotec.utils.FileUtils;
import com.prirotec.utils.ToastUtil;

import java.io.File;

/**
 * Row click outside select mode: first shows the target path in a short toast, then opens the file
 * at that path.
 */
class CompletedAdapter$2 implements View.OnClickListener {
	final String path;
	final CompletedAdapter adapter;
	CompletedAdapter$2(CompletedAdapter adapter, String str){
		this.adapter = adapter;
		this.path = str;
	}

	@Override
	public void onClick(View view) {

		ToastUtil.showShort(BrowserApplication.getInstance(), this.path);
		FileUtils.openFile((new File(this.path)));
	}

}
