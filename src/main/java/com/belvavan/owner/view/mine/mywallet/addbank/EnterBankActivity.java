/*
 * Collects the card number and ID card number for a new bank card, with the holder's name
 * prefilled from SpUtils, and asks EnterBankPresenter to look the card up. The card field's
 * watcher regroups digits into blocks of four as the user types. The two watchers together enable
 * the next button only when the card text reaches 19 characters and the ID reaches exactly 18.
 * When the presenter calls back sendAvatar with a "Succes" reason, the returned bank name and card
 * type are stored and every value is forwarded to EnterPhoneActivity. Any other reason is shown as
 * a toast.
 */
package com.belvavan.owner.view.mine.mywallet.addbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.AvatarData;
import com.belvavan.owner.presenter.mine.EnterBankPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.EnterBankActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_enterbank)
public class EnterBankActivity extends MainActivity implements EnterBankActivityAble {
    private Context context;
    @ViewInject(R.id.txt_addbank_name)
    private EditText txt_addbank_name;
    @ViewInject(R.id.btn_addbank_next)
    private Button btn_addbank_next;
    @ViewInject(R.id.title_addbank_enterbank)
    private ActionBar title_addbank_enterbank;
    @ViewInject(R.id.edt_addbank_entercard)
    private EditText edt_addbank_entercard;
    @ViewInject(R.id.edt_addbank_enteridcard)
    private EditText edt_addbank_enteridcard;
    @ViewInject(R.id.img_addbank_removebank)
    private ImageView img_addbank_removebank;
    private String bankNumber;
    private String bankName;
    private String cardType;
    private EnterBankPresenter enterBankPresenter;
    /**
     * Built once in init as non-cancelable, so neither back nor an outside touch closes it; only
     * hideLoadingCircle does.
     */
    private ProgressDialog progressDialog=null;
    private String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // With @ContentView, xUtils sets the layout and fills the @ViewInject fields here, so init
        // must run after this call or its widget fields would still be null.
        x.view().inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_addbank_enterbank.setTxt_title("输入银行卡号");
        title_addbank_enterbank.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enterBankPresenter=new EnterBankPresenter(this);
        edt_addbank_entercard.addTextChangedListener(new BankTextWacther());
        edt_addbank_enteridcard.addTextChangedListener(new IdCardWacther());
        // The name is only displayed here; startIntent reads it back from this view when
        // forwarding it.
        txt_addbank_name.setText(SpUtils.getName(context,"personalname"));
    }

    /**
     * xUtils binds this private handler to both views by id through the annotation.
     */
    @Event({R.id.img_addbank_removebank,R.id.btn_addbank_next})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_addbank_removebank:
                edt_addbank_entercard.setText("");
                break;
            case R.id.btn_addbank_next:
                // Strips the spaces BankTextWacther inserts, so "6222 0000 1" becomes "622200001";
                // this digit-only value is both sent to the presenter and forwarded as "bank".
                bankNumber=edt_addbank_entercard.getText().toString().trim().replace(" ","");
                idCard=edt_addbank_enteridcard.getText().toString().trim();
                // idCard is stored before this call because the sendAvatar callback reaches
                // startIntent, which forwards bankNumber and idCard.
                enterBankPresenter.sendAvadter(context,bankNumber);
                break;
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if(progressDialog != null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        Intent intent=new Intent();
        intent.setClass(this,EnterPhoneActivity.class);
        intent.putExtra("name",txt_addbank_name.getText().toString().trim());
        intent.putExtra("bank",bankNumber);
        intent.putExtra("bankName",bankName);
        intent.putExtra("cardType",cardType);
        intent.putExtra("idCard",idCard);
        startActivity(intent);
    }

    @Override
    public void sendAvatar(AvatarData avatarData) {
        // The reason must match "Succes" exactly; any other text goes to the else branch and is
        // shown to the user.
        if (avatarData.getReason().equals("Succes")){
            bankName=avatarData.getResult().getBankname();
            cardType=avatarData.getResult().getCardtype();
            startIntent();
        }
        else {
            showToast(avatarData.getReason());
            // The button stays disabled until a later edit in one of the fields meets a watcher's
            // enable condition.
            btn_addbank_next.setEnabled(false);
            btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_false);
        }
    }

    /**
     * 文本监听器
     */
   class BankTextWacther implements  TextWatcher{
        int beforeTextLength=0;
        int onTextLength=0;
        /**
         * Still true while afterTextChanged calls setText, so the nested watcher pass that setText
         * triggers takes the else branch in onTextChanged, clears the flag and does not regroup a
         * second time.
         */
        boolean isChanged=false;
        int location=0;
        private char[] tempChar;
        private StringBuffer buffer=new StringBuffer();
        /**
         * Count of spaces in the text before the edit, compared later with the spaces inserted by
         * regrouping to shift the cursor.
         */
        int konggeNumberB=0;
       @Override
       public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextLength=s.length();
           if (buffer.length()>0){
               buffer.delete(0,buffer.length());
           }
           konggeNumberB=0;
           for (int i=0;i<s.length();i++){
               if (s.charAt(i)==' '){
                   konggeNumberB++;
               }
           }
       }
       @Override
       public void onTextChanged(CharSequence s, int start, int before, int count) {
           onTextLength=s.length();
           if (onTextLength==0){
               img_addbank_removebank.setVisibility(View.GONE);
           }
           else {
               img_addbank_removebank.setVisibility(View.VISIBLE);
           }
           buffer.append(s.toString());
           // Only edits that change the length of text longer than three characters are regrouped;
           // the first space is needed only from the fifth character on.
           if (onTextLength!=beforeTextLength&&onTextLength>3&&!isChanged){
               isChanged=true;
               // 19 characters is 16 digits in four groups plus three spaces, as in "6222 0000
               // 0000 0000"; the check runs on the text as typed, before regrouping.
               if (s.length()>=19&&edt_addbank_enteridcard.getText().toString().trim().length()==18){
                   btn_addbank_next.setEnabled(true);
                   btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_true);
               }
               else {
                   btn_addbank_next.setEnabled(false);
                   btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_false);
               }
           }
           else {
               isChanged=false;
               // This branch can only disable the button; enabling happens in the branch above or
               // in IdCardWacther.
               if (s.length()<19){
                   btn_addbank_next.setEnabled(false);
                   btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_false);
               }
           }

       }
       @Override
       public void afterTextChanged(Editable s) {
           if (isChanged){
                // Cursor position in the text as typed, shifted below by the number of spaces
                // gained.
                location=edt_addbank_entercard.getSelectionEnd();
               int index=0;
               // Removes every space; index advances only when nothing was deleted, so adjacent
               // spaces are all removed.
               while (index<buffer.length()){
                   if (buffer.charAt(index)==' '){
                       buffer.deleteCharAt(index);
                   }else {
                       index++;
                   }
               }
               index=0;
               int konggeNumberC=0;
               while (index<buffer.length()){
                   // Checking the growing buffer at 4, 9, 14 and 19 puts a space after every four
                   // digits: "62220" gets a space at index 4 to become "6222 0", and the loop then
                   // steps past the new space.
                   if (index==4||index==9||index==14||index==19){
                       buffer.insert(index,' ');
                       konggeNumberC++;
                   }
                   index++;
               }
               // Typing a fifth digit gives 0 spaces before and 1 after, so a cursor at 5 moves to
               // 6, after the "0". Losing spaces never moves the cursor left; deleting back from
               // "6222 0" leaves "6222", and the clamp below turns cursor 5 into 4.
               if (konggeNumberC>konggeNumberB){
                   location+=(konggeNumberC-konggeNumberB);
               }
               tempChar=new char[buffer.length()];
               buffer.getChars(0,buffer.length(),tempChar,0);
               // The text is captured before setText because the nested beforeTextChanged that
               // setText triggers clears buffer.
               String str=buffer.toString();
               if (location>str.length()){
                   location=str.length();
               }
               else if (location<0){
                   location=0;
               }
               edt_addbank_entercard.setText(str);
               Editable etable=edt_addbank_entercard.getText();
               Selection.setSelection(etable,location);
               isChanged=false;
           }

       }
   }

    /**
     * 身份证文本监听
     */
    class IdCardWacther implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule as the card watcher: the ID must be exactly 18 characters and the card
            // text at least 19, meaning 16 grouped digits.
            if (s.length()==18&&edt_addbank_entercard.getText().toString().trim().length()>=19){
                btn_addbank_next.setEnabled(true);
                btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_true);
            }
            else {
                btn_addbank_next.setEnabled(false);
                btn_addbank_next.setBackgroundResource(R.drawable.btn_circle_false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
