// Stand-in for android-file-chooser (com.obsez.android.lib.filechooser) ChooserDialog: a folder/file picker on android.app.AlertDialog.
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ChooserDialog {

    public interface Result {
        void onChoosePath(String dir, File dirFile);
    }

    private static final String PARENT_DIR = "..";

    private final Context mContext;
    private int mTitleRes;
    private int mOkRes;
    private int mCancelRes;
    private int mCreateDirRes;
    private int mDeleteRes;
    private int mNewFolderCancelRes;
    private int mNewFolderOkRes;
    private boolean mDisableTitle;
    private boolean mEnableOptions;
    private boolean mFollowDir;
    private boolean mDisplayPath = true;
    private boolean mDirOnly;
    private boolean mAllowHidden;
    private String[] mSuffixes;
    private File mCurrentDir;
    private Result mResult;

    private AlertDialog mAlertDialog;
    private TextView mPathView;
    private ArrayAdapter<String> mAdapter;
    private final List<File> mEntries = new ArrayList<>();

    public ChooserDialog(Context context) {
        mContext = context;
    }

    /** The theme argument is accepted for the caller; the dialog uses the context's theme. */
    public ChooserDialog(Context context, int fileChooserTheme) {
        mContext = context;
    }

    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        mTitleRes = titleRes;
        mOkRes = okRes;
        mCancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withOptionResources(int createDirRes, int deleteRes, int newFolderCancelRes,
                                             int newFolderOkRes) {
        mCreateDirRes = createDirRes;
        mDeleteRes = deleteRes;
        mNewFolderCancelRes = newFolderCancelRes;
        mNewFolderOkRes = newFolderOkRes;
        return this;
    }

    public ChooserDialog disableTitle(boolean disable) {
        mDisableTitle = disable;
        return this;
    }

    /** Adds a button that creates a folder in the current directory. */
    public ChooserDialog enableOptions(boolean enableOptions) {
        mEnableOptions = enableOptions;
        return this;
    }

    public ChooserDialog titleFollowsDir(boolean followDir) {
        mFollowDir = followDir;
        return this;
    }

    public ChooserDialog displayPath(boolean displayPath) {
        mDisplayPath = displayPath;
        return this;
    }

    /** Accepted for the caller; list navigation by D-pad is what ListView does anyway. */
    public ChooserDialog enableDpad(boolean enableDpad) {
        return this;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... suffixes) {
        mDirOnly = dirOnly;
        mAllowHidden = allowHidden;
        mSuffixes = suffixes;
        return this;
    }

    /** Opens in this directory (or the parent of this file); a missing path falls back to external storage. */
    public ChooserDialog withStartFile(String startFile) {
        File file = startFile != null ? new File(startFile) : null;
        if (file != null && file.isFile()) {
            file = file.getParentFile();
        }
        if (file == null || !file.isDirectory()) {
            file = Environment.getExternalStorageDirectory();
        }
        mCurrentDir = file;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        mResult = result;
        return this;
    }

    public ChooserDialog build() {
        if (mCurrentDir == null) {
            withStartFile(null);
        }
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        mPathView = new TextView(mContext);
        mPathView.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(mPathView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(mContext);
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClick(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setView(root);
        if (!mDisableTitle) {
            builder.setTitle(mTitleRes != 0 ? mContext.getString(mTitleRes) : "");
        }
        if (mDirOnly) {
            builder.setPositiveButton(mOkRes != 0 ? mContext.getString(mOkRes) : mContext.getString(android.R.string.ok),
                    (dialog, which) -> choose(mCurrentDir));
        }
        builder.setNegativeButton(mCancelRes != 0 ? mContext.getString(mCancelRes)
                : mContext.getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
        // Only the new-folder action is offered here. The delete label passed to
        // withOptionResources is stored but never shown, whereas the library's options also let
        // the user delete an entry.
        if (mEnableOptions && mCreateDirRes != 0) {
            builder.setNeutralButton(mContext.getString(mCreateDirRes), (DialogInterface.OnClickListener) null);
        }
        mAlertDialog = builder.create();
        mAlertDialog.setOnShowListener(dialog -> {
            Button createDir = mAlertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            if (createDir != null) {
                // keeps the chooser open while the new-folder prompt is shown
                createDir.setOnClickListener(v -> showNewFolderDialog());
            }
        });
        refreshDirs();
        return this;
    }

    public ChooserDialog show() {
        if (mAlertDialog == null) {
            build();
        }
        mAlertDialog.show();
        return this;
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    private void choose(File file) {
        if (mResult != null) {
            mResult.onChoosePath(file.getAbsolutePath(), file);
        }
    }

    private void onEntryClick(int position) {
        File file = mEntries.get(position);
        if (file.isDirectory()) {
            mCurrentDir = file;
            refreshDirs();
        } else {
            choose(file);
            mAlertDialog.dismiss();
        }
    }

    private void refreshDirs() {
        mEntries.clear();
        List<String> names = new ArrayList<>();
        File parent = mCurrentDir.getParentFile();
        if (parent != null && parent.canRead()) {
            mEntries.add(parent);
            names.add(PARENT_DIR);
        }
        File[] files = mCurrentDir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> {
                if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            });
            for (File file : files) {
                if (!mAllowHidden && file.isHidden()) continue;
                if (file.isDirectory()) {
                    mEntries.add(file);
                    names.add(file.getName() + File.separator);
                } else if (!mDirOnly && matchesSuffix(file)) {
                    mEntries.add(file);
                    names.add(file.getName());
                }
            }
        }
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();
        mPathView.setText(mCurrentDir.getAbsolutePath());
        mPathView.setVisibility(mDisplayPath ? TextView.VISIBLE : TextView.GONE);
        if (!mDisableTitle && mFollowDir) {
            mAlertDialog.setTitle(mCurrentDir.getName());
        }
    }

    private boolean matchesSuffix(File file) {
        if (mSuffixes == null || mSuffixes.length == 0) return true;
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : mSuffixes) {
            if (name.endsWith("." + suffix.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private void showNewFolderDialog() {
        final EditText input = new EditText(mContext);
        input.setSingleLine(true);
        new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(mCreateDirRes))
                .setView(input)
                .setPositiveButton(mNewFolderOkRes != 0 ? mContext.getString(mNewFolderOkRes)
                        : mContext.getString(android.R.string.ok), (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (name.isEmpty()) return;
                    File newDir = new File(mCurrentDir, name);
                    if (newDir.mkdirs() || newDir.isDirectory()) {
                        mCurrentDir = newDir;
                        refreshDirs();
                    }
                })
                .setNegativeButton(mNewFolderCancelRes != 0 ? mContext.getString(mNewFolderCancelRes)
                        : mContext.getString(android.R.string.cancel), null)
                .show();
    }
}
