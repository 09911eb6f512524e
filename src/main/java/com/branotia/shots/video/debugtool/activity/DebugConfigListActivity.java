/*
 * Lets a debug user choose which server address a config type uses. On create it copies the
 * bundled debug_config.xml asset over the path passed in the intent, points DebugManager at that
 * path, and builds a list from the manager's items with a footer row for a custom address. It then
 * marks the current choice from stored preferences and the server environment. Row or footer taps
 * update mSelectedIndex, and for type 2 a row tap switches AppEnvironment at once. On pause the
 * choice is written back through DebugManager.saveConfig, and on destroy the manager is torn down.
 */
package com.branotia.shots.video.debugtool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.debugtool.DebugManager;
import com.branotia.shots.video.debugtool.adapter.DebugConfigListAdapter;
import com.branotia.shots.video.debugtool.item.DebugInfoItem;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.api.ApiDomainManager;
import com.quarenia.common.utils.AppEnvironment;
import com.quarenia.common.utils.AppEnvironment.ServerEnvironment;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

public class DebugConfigListActivity extends Activity {
    private LayoutInflater mFactory;
    private View mEntryView;
    private ListView mListView;
    private DebugConfigListAdapter mListAdapter;
    private AdapterView.OnItemClickListener mItemClickListener;
    private int mConfigType;
    /**
     * -2 means nothing was chosen in this session, so saveSelectedConfig writes nothing; -1 means
     * the custom footer row; 0 or more is a list row position.
     */
    private int mSelectedIndex = -2;

    private View mCustomView;
    private EditText mCustomInfo;

    private DebugManager mDebugManager;

    /**
     * xmlFile is both the copy target and the file DebugManager reads; type must be at least 1,
     * because onCreate indexes the label array with type - 1.
     */
    public static void show(Activity c, String xmlFile, int type) {
        Intent in = new Intent(c, DebugConfigListActivity.class);
        in.putExtra("config_file_path", xmlFile);
        in.putExtra("config_setting_type", type);
        c.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfigType = getIntent().getIntExtra("config_setting_type", -1);
        String[] titles = getResources().getStringArray(R.array.debug_config_label);
        // The type is 1-based: type 2 reads titles[1]. A missing extra gives -1, which indexes -2
        // and throws.
        setTitle(titles[mConfigType - 1]);
        mDebugManager = DebugManager.getDMInstance();
        String xmlPath = getIntent().getStringExtra("config_file_path");
        // The copy must finish before setFilePath and initView, since DebugManager.init inside
        // initView loads its items from that file.
        initConfigFile(xmlPath);
        mDebugManager.setFilePath(xmlPath);
        initView();
        // This runs after getEnvironment, so for Test or Product the selection taken from
        // AppEnvironment overrides the stored index; any other environment keeps the stored one.
        initEnvironment();
    }

    private void initEnvironment() {
        ServerEnvironment env = AppEnvironment.getServerApiEnvironment();
        if (env == ServerEnvironment.Test) {
            mListAdapter.setSelectedIndex(0);
        } else if (env == ServerEnvironment.Product) {
            mListAdapter.setSelectedIndex(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDebugManager.DMDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here keeps the choice however the user leaves the screen.
        saveSelectedConfig();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, 0, 0, R.string.config_save);
        menu.add(0, 1, 1, R.string.config_cancel);
        return true;
    }

    private void initView() {
        mFactory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mEntryView = mFactory.inflate(R.layout.debug_tool_view, null);
        setContentView(mEntryView);
        mCustomView = mFactory.inflate(R.layout.debug_custom_view, null);
        mListView = (ListView) mEntryView.findViewById(R.id.debug_info_listview);
        mListView.addFooterView(mCustomView);
        // Only types above 1 get the editable custom row and clickable list rows; type 1 hides the
        // footer and reacts to no taps.
        if (mConfigType > 1) {
            initEditView();
        } else {
            mCustomView.setVisibility(View.GONE);
        }
        // The position is stored under the config type as key (for type 2 the key is "2"), so
        // getEnvironment can restore it the next time the screen opens; the custom radio is
        // cleared so only one choice shows as checked.
        mItemClickListener = (parent, view, position, id) -> {
            mSelectedIndex = position;
            setApiEnvironment(position);
            mListAdapter.setSelectedIndex(mSelectedIndex);
            SpUtils.put(mConfigType + "", mSelectedIndex);
            ((RadioButton) mCustomView.findViewById(R.id.debug_custom_radiobtn)).setChecked(false);
            mCustomView.invalidate();
            mListAdapter.notifyDataSetChanged();
        };
        mDebugManager.init(mConfigType);
        if (mConfigType > 1) {
            mListView.setOnItemClickListener(mItemClickListener);
        }
        // The adapter is built after DebugManager.init so the items list it receives is already
        // filled.
        mListAdapter = new DebugConfigListAdapter(this, mDebugManager.getItems().getItemsList(), mConfigType);
        mListView.setAdapter(mListAdapter);
        getEnvironment();
    }


    private void initEditView() {//自定义view
        mCustomInfo = (EditText) mCustomView.findViewById(R.id.debug_custome_info);
        TextView textView = (TextView) mCustomView.findViewById(R.id.debug_custome_title);
        textView.setText(R.string.debug_custom_server_title);
        // A footer tap only marks the custom choice with -1; the typed address is read and applied
        // later, in saveSelectedConfig.
        mCustomView.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            mSelectedIndex = -1;
            if (null != mListAdapter && mListAdapter.getCount() > 0) {
                mListAdapter.setSelectedIndex(mSelectedIndex);
                mListAdapter.notifyDataSetChanged();
            }
            ((RadioButton) mCustomView.findViewById(R.id.debug_custom_radiobtn)).setChecked(true);
            mCustomView.invalidate();
        });
    }

    /**
     * xml拷贝至sdcard
     */
    private void initConfigFile(final String path) {
        // Deleting an existing file first makes every open reset the file to the bundled asset
        // contents.
        File file = new File(path);
        if (file.exists()) {//如果文件已经存在，则删除
            file.delete();
        }
        // The parent directory is everything before the last '/', so ".../mtdc/debug_config.xml"
        // gives ".../mtdc"; a path with no '/' makes lastIndexOf return -1 and substring throw.
        String realPath = path.substring(0, path.lastIndexOf("/"));
        File realFile = new File(realPath);
        if (!realFile.exists()) {//判断所需要创建的文件路径是否存在，不存在则创建
            realFile.mkdirs();
        }
        AssetManager am = getAssets();
        InputStream is = null;
        FileOutputStream fos = null;
        InputStreamReader isr = null;
        OutputStreamWriter ops = null;
        try {
            is = am.open("debug_config.xml");
            if (null == is) {
                return;
            }
            isr = new InputStreamReader(is);
            fos = new FileOutputStream(path);
            ops = new OutputStreamWriter(fos);
            char[] buffer = new char[1024];
            int len = -1;
            // Characters are copied in chunks of up to 1024; read returns -1 at end of input.
            while ((len = isr.read(buffer)) != -1) {
                ops.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The writer is flushed before the file stream is closed so its buffered
                // characters reach the file.
                if (null != ops) ops.flush();
                if (null != is) is.close();
                if (null != isr) isr.close();
                if (null != fos) fos.close();
                if (null != ops) ops.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveSelectedConfig() {
        // Types 1 and below never save anything.
        if (mConfigType <= 1) {
            return;
        }
        String configName = null;
        if (mSelectedIndex == -1) {
            if (null != mCustomInfo && !TextUtils.isEmpty(mCustomInfo.getText().toString().trim())) {
                if (mCustomInfo.getText().toString().trim().startsWith("http://")
                        || mCustomInfo.getText().toString().trim().startsWith("https://")) {
                    configName = mCustomInfo.getText().toString().trim();
                    // The custom address is applied to the environment before -1 is stored as the
                    // remembered index.
                    setApiEnvironment(mSelectedIndex, configName);
                    SpUtils.put(mConfigType + "", mSelectedIndex);
                }
            }
        } else if (mSelectedIndex > -2) {
            List<DebugInfoItem> items = mDebugManager.getItems().getItemsList();
            DebugInfoItem item = items.get(mSelectedIndex);
            configName = item.getText();
        }
        if (!TextUtils.isEmpty(configName)) {
            Bundle args = new Bundle();
            // The chosen address is passed to DebugManager under the name of the COMMENT key.
            args.putString(DebugInfoItem.KEY.COMMENT.name(), configName);
            mDebugManager.saveConfig(args);
        }
    }

    private void setApiEnvironment(int which) {
        setApiEnvironment(which, "");
    }

    /**
     * Only type 2 changes the environment: 0 gives Test, 1 gives Product, and -1 with a non-empty
     * url gives Custom. Any other value leaves the environment as it was but still pushes the
     * current base URL to both clients.
     */
    private void setApiEnvironment(int which, String url) {
        if (mConfigType == 2) {
            if (which == 0) {
                AppEnvironment.setServerEnvironment(ServerEnvironment.Test);
            } else if (which == 1) {
                AppEnvironment.setServerEnvironment(ServerEnvironment.Product);
            } else if (which == -1) {
                if (!TextUtils.isEmpty(url)) {
                    ApiDomainManager.setBaseUrlDomain(url);
                    AppEnvironment.setServerEnvironment(ServerEnvironment.Custom);
                }
            }
            // Both API clients take the chosen address, so the next request goes there
            NetWorkManager.INSTANCE.updateUrl(ApiDomainManager.getBaseUrlDomain());
            com.branotia.shots.video.network.NetWorkManager.INSTANCE.updateUrl(ApiDomainManager.getBaseUrlDomain());
        }
    }

    /**
     * Reads the current address for types 2, 3 and 4 from DebugManager; any other type uses "". A
     * stored index of -1 or 3 checks the custom radio and shows that address in the text field;
     * any other index, with 0 as the default, selects that list row.
     */
    private void getEnvironment() {
        String envString = "";
        if (mConfigType == 2) {
            envString = DebugManager.getmCurrApiAddress();
        } else if (mConfigType == 3) {
            envString = DebugManager.getmCurrLoginAddress();
        } else if (mConfigType == 4) {
            envString = DebugManager.getmCurrH5Address();
        }
        int defValue = 0;
        int index = (int) SpUtils.get(mConfigType + "", defValue);
        if (index == -1 || index == 3) {
            ((RadioButton) mCustomView.findViewById(R.id.debug_custom_radiobtn))
                    .setChecked(true);
            mCustomInfo.setText(envString);
        } else {
            mListAdapter.setSelectedIndex(index);
        }
    }
}
