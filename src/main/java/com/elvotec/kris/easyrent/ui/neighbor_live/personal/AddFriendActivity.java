/*
 * Reads the device's phone contacts into a list and sends friend requests, either to the text
 * typed in the search box or to a tapped contact's phone number. onCreate binds the views and runs
 * init, which creates the contact list and hands it to the adapter. It then requests
 * READ_CONTACTS; if that is granted, addContacts queries the contacts provider on an IO thread and
 * appends the rows to that list on the main thread. The search button, the keyboard search action
 * and the contact confirmation dialog all end in applyFriend, which shows a progress dialog until
 * the server replies.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.AddFriendAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MyApiResponse;
import com.elvotec.kris.easyrent.entity.MyContacts;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.DefaultDividerItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.common.AppToast;
import com.xw.dialog.lib.WarnDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as its own listener for adapter child clicks and editor actions; init registers both.
 */
public class AddFriendActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener {
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit_search)
    EditText editSearch;

    private AddFriendAdapter adapter;
    /**
     * Created in init before the adapter is built, and filled only by addContacts; click positions
     * are checked against its size before use.
     */
    private List<MyContacts> lists;


    /**
     * Starts the screen with no extras; nothing here reads the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        // Binding must come before init, which reads titleRl, tvTitle, recycler and editSearch;
        // without it those fields are still null.
        ButterKnife.bind(this);
        init();

        //加载联系人
        runOnUiThread(() ->   new RxPermissions(AddFriendActivity.this)
                .request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            addContacts();
                        } else {
                            AppToast.makeText(AddFriendActivity.this, getString(R.string.permission_request));
                        }

                    }
                }));
    }

    /**
     * Each row of the phone-number table becomes one MyContacts, so a contact with two numbers
     * yields two entries with the same name. The query runs on the IO scheduler and the callbacks
     * run on the main thread, where the adapter can be touched.
     */
    private void addContacts() {
        Observable.create(new Observable.OnSubscribe<List<MyContacts>>() {
            @Override
            public void call(Subscriber<? super List<MyContacts>> subscriber) {
                //开始请求数据
                subscriber.onStart();
                ContentResolver resolver = getContentResolver();
                // Null projection, selection and sort order ask for every column of every phone
                // row in the provider's default order.
                Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                List<MyContacts> contacts = new ArrayList<>();
                // A new cursor sits before its first row, so moveToNext visits each row once; with
                // no rows the loop is skipped and an empty list is emitted.
                while (cursor.moveToNext()) {
                    String contactName = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    String number = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    MyContacts myContacts = new MyContacts();
                    myContacts.phone = number;
                    myContacts.name = contactName;
                    contacts.add(myContacts);
                }
                // Closing after the loop frees the cursor; it is reached only when the loop ends
                // without an exception.
                cursor.close();
                //成功回调
                subscriber.onNext(contacts);
                //完成回调
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MyContacts>>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog(getString(R.string.loading_phone_contact));
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                // The adapter is refreshed once, on completion, after onNext has appended the
                // whole batch.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is closed, but the adapter is not notified.
                AppToast.makeText(AddFriendActivity.this, "获取通讯录失败");
                dismissProgressDialog();

            }

            @Override
            public void onNext(List<MyContacts> contacts) {
                // Appends rather than replaces, so entries already in the list are kept.
                lists.addAll(contacts);
            }
        });

    }


    @OnClick({R.id.iv_left_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_search:
                // Any non-empty text is sent as the destination id unchanged, spaces included; a
                // single space has length 1 and is sent.
                if (editSearch.getText() != null && editSearch.getText().toString().length() > 0) {
                    applyFriend(editSearch.getText().toString());
                } else {
                    AppToast.makeText(AddFriendActivity.this, getString(R.string.input_search_content));
                }

                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (editSearch.getText() != null && editSearch.getText().toString().length() > 0) {
                    applyFriend(editSearch.getText().toString());
                } else {
                    AppToast.makeText(AddFriendActivity.this, getString(R.string.input_search_content));
                    return false;
                }
                break;
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against positions that no longer match the list.
        if (position >= 0 && position < lists.size()) {
            MyContacts contacts = lists.get(position);
            // A null or empty number gives an error toast and no dialog.
            if (TextUtils.isEmpty(contacts.phone)) {
                AppToast.makeText(AddFriendActivity.this, getString(R.string.phone_format_error));
                return;
            }
            // The request is sent only from the dialog's confirm callback, using the phone number
            // captured from the tapped row.
            WarnDialog.submitWarn(AddFriendActivity.this, "是否申请他为好友?", (dialog, which) -> {
                applyFriend(contacts.phone);
            }).show();
        }
    }

    /**
     * destId is either the typed search text or a contact's phone number. The first argument is
     * always -1. The progress dialog shown here is closed in onNext or onError, which is why
     * onCompleted is empty.
     */
    private void applyFriend(String destId) {
        showProgressDialog();
        AppModel.model().applyFriend(-1, destId, new Subscriber<MyApiResponse<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // Uses the exception's message when it has one, otherwise the generic failure
                // string.
                String msg = (e != null && !TextUtils.isEmpty(e.getMessage())) ? e.getMessage() : getString(R.string.request_add_friends_failed);
                AppToast.makeText(AddFriendActivity.this, msg);
            }

            @Override
            public void onNext(MyApiResponse<Object> apiResponse) {
                dismissProgressDialog();
                // Only a non-null response with code 200 counts as success; any other code shows
                // the server's message, or the generic failure string when that message is empty.
                if (apiResponse != null && apiResponse.code == 200) {
                    AppToast.makeText(AddFriendActivity.this, getString(R.string.request_add_friends_success));
                } else {
                    String msg = (apiResponse != null && !TextUtils.isEmpty(apiResponse.message)) ? apiResponse.message : getString(R.string.request_add_friends_failed);
                    AppToast.makeText(AddFriendActivity.this, msg);
                }
            }
        });
    }


    private void init() {
        // The list must exist before the adapter is created from it a few lines below.
        lists = new ArrayList<>();
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getString(R.string.add_friends));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        // Registers this activity so the keyboard's search key reaches onEditorAction.
        editSearch.setOnEditorActionListener(this);
        recycler.addItemDecoration(new DefaultDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        adapter = new AddFriendAdapter(lists);
        adapter.setOnItemChildClickListener(this);
        recycler.setAdapter(adapter);
    }
}
