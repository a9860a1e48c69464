/*
 * Shared screen for searching by typed text before inviting someone to a class. Subclasses fill in
 * labels, set delegate and supply textFunction in init. The typed text goes through textFunction
 * to enable the search button, and a click hands it to delegate.search. A number can also be
 * picked from the phone contacts, asking for the READ_CONTACTS permission first if needed. The
 * chosen number is written into the search box. jump opens a result screen with the search model
 * and class id, then clears the input.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityTeacherSearchBaseBinding;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ToastUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.PermissionUtils;

public abstract class TeacherSearchBaseActivity extends MainFrameActivity {

    Alo7Dialog alo7Dialog;
    protected ActivityTeacherSearchBaseBinding binding;
    String searchContent;
    /**
     * Maps the current input to whether searching is allowed. It must be assigned in init, before
     * bindEditTextWithSearchButton uses it.
     */
    Function<CharSequence,Boolean> textFunction;
    /**
     * Set by subclasses in init; while it is null, search clicks do nothing.
     */
    TeacherSearch delegate;
    String clazzId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding=ActivityTeacherSearchBaseBinding.inflate(getLayoutInflater())).getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.ll_teacher_search_base);
        Intent intent = getIntent();
        clazzId = intent.getStringExtra("clazz_id");
        // init has to run before bindEditTextWithSearchButton, since RxJava's map rejects a null
        // textFunction.
        init();
        bindEditTextWithSearchButton();
        binding.search.setText(R.string.search);
        alo7Dialog = new Alo7Dialog(this);
        binding.search.setOnClickListener(view -> {
            if(delegate != null){
                // The query is stored in searchContent so error handlers in subclasses can inspect
                // what was searched.
                searchContent = binding.searchInput.getText().toString();
                delegate.search(searchContent);
            }
        });
        binding.phoneList.setOnClickListener(view -> setPhoneList());
    }

    /**
     * Opens the system contact picker under request code 1, the code onActivityResult checks for.
     * Without the contacts permission it first shows an explanation dialog, whose button asks for
     * the permission through RxPermissions.
     */
    public void setPhoneList(){
        if(!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_CONTACTS)){
            alo7Dialog.withTitle(getString(R.string.requests_permission))
                    .withContent(getString(R.string.tip_for_contact))
                    .withNeutral(getString(R.string.permission_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Disposable disposable = new RxPermissions(TeacherSearchBaseActivity.this)
                                    .request(Manifest.permission.READ_CONTACTS)
                                    .subscribe(aBoolean -> {
                                        // Only a granted permission opens the picker; a refusal
                                        // shows a toast. Either way the explanation dialog is
                                        // dismissed.
                                        if(aBoolean){
                                            Intent pickContacts = new Intent(Intent.ACTION_PICK);
                                            pickContacts.setType(ContactsContract.Contacts.CONTENT_TYPE);
                                            try{
                                                startActivityForResult(pickContacts,1);
                                            } catch (ActivityNotFoundException e) {
                                            }
                                        }else {
                                            DialogUtil.showToast(getString(R.string.permission_not_granted));
                                        }
                                        alo7Dialog.dismiss();
                                    });

                            // The subscription is added to disposableBag.
                            disposableBag.add(disposable);
                        }
                    }).show();
            return;
        }
        Intent pickContacts = new Intent(Intent.ACTION_PICK);
        pickContacts.setType(ContactsContract.Contacts.CONTENT_TYPE);
        try{
            startActivityForResult(pickContacts,1);
        } catch (ActivityNotFoundException e) {
        }
    }

    abstract void init();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Queries the contact row the picker returned. getContactPhone then reads its phone
            // numbers.
            Cursor cursor = managedQuery(data.getData(), null, null,
                    null, null);
            // Starts empty, so a failing query or read leaves nothing to offer and only the toast
            // below appears.
            List<Map<String,String>> phone = new ArrayList();;
            try{
                cursor.moveToFirst();
                phone = getContactPhone(cursor);
            }catch (Exception e){
                ToastUtil.showToastWithImage(AxtApplication.getContext().getString(R.string.open_phone_tip), Toast.LENGTH_SHORT);
            }

            if(CollectionUtil.isNotEmpty(phone)){
                // A single number is filled in directly; several numbers are offered in a list
                // dialog.
                if(phone.size()==1)
                    setCurrentNumber(phone,0);
                else{
                    List<String> nums = new ArrayList<>();
                    for(Map<String,String> num:phone){
                        // Each map built by getContactPhone holds exactly one entry: the type
                        // label mapped to the number. The label is prefixed to the number for
                        // display.
                        String type = num.keySet().iterator().next();
                        nums.add(type + num.get(type));
                    }
                    showChoosedialog(nums,phone);
                }
            }
        }
    }

    private void showChoosedialog(List<String> items,List<Map<String,String>> phones){
        AxtDialogUtil.showListDialog(this, getString(R.string.choose_phone), items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setCurrentNumber(phones,which);
            }
        });
    }

    /**
     * which is an index into phones, matching the order of the dialog items. The number, without
     * its label, goes into the search box.
     */
    private void setCurrentNumber(List<Map<String,String>> phones,int which){
        Map<String, String> map = phones.get(which);
        String type = map.keySet().iterator().next();
        binding.searchInput.setText(map.get(type));
    }

    /**
     * 获取联系人手机号
     */
    private List<Map<String,String>> getContactPhone(Cursor cursor) {
        // A zero HAS_PHONE_NUMBER value skips the phone query and returns an empty list.
        int phoneCount = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
        List<Map<String,String>> phones = new ArrayList<>();
        if (phoneCount > 0) {
            //得到联系人ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //得到联系人电话号码的集合
            Cursor phones1 = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            try {
            if (phones1.moveToFirst()) {
                while (!phones1.isAfterLast()) {
                    String number = phones1.getString(phones1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    // Rows with an empty number are skipped. For the rest, the DATA2 type code is
                    // turned into a label and the number is reformatted by changePhoneNumFormat.
                    if(StringUtils.isNotEmpty(number)){
                        String numType = AxtUtil.getNumberStrByType(Integer.valueOf(phones1.getString(phones1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA2))));
                        Map<String,String> phone = new HashMap<>();
                        phone.put(numType,AxtStringUtils.changePhoneNumFormat(number));
                        phones.add(phone);
                    }
                    phones1.moveToNext();
                }
            }
            } finally {
                // Closes the phone cursor even when reading a row throws.
                if(!phones1.isClosed())
                    phones1.close();
            }
        }
        return phones;
    }

    private void bindEditTextWithSearchButton() {
        RxTextView.textChanges(binding.searchInput).map(textFunction)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean inputState) throws Exception {
                        binding.search.setEnabled(inputState);
                    }
                });
    }

    /**
     * setBundleParams runs as an argument before the input is cleared. This matters because
     * subclasses may read the input text while building the bundle.
     */
    protected  <T extends BaseJsonModel> void jump(T searchResult, Class clazz) {
        ActivityUtil.jump(this,clazz, TeacherSearchResultBaseActivity.REQUEST_INVENT, setBundleParams(searchResult));
        binding.searchInput.setText("");
    }

    /**
     * Bundles the search result under KEY_SEARCH_DATA together with the class id. Subclasses
     * extend this bundle by overriding the method.
     */
    protected <T extends BaseJsonModel> Bundle setBundleParams(T model){
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SEARCH_DATA", model);
        bundle.putString("clazz_id", clazzId);
        return bundle;
    }

    @Override
    protected void processBeforeFinish() {
        // Leaving this screen always reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
