/*
 * Lets the user edit a list of vehicles before saving them through a presenter. Each vehicle has a
 * plate, a length and model picked on another screen, and a photo. Every vehicle is one
 * comma-separated string in arr, with the fields file name, plate, length, model and photo path in
 * that order. The adapter draws these rows, and its handlers rewrite them. Picking a model or
 * photo first checks the plate with a regex and then a presenter call, whose isVehiclein callback
 * opens the next screen. onActivityResult then writes the answer into the row recorded in
 * positionModels.
 */
package com.belvavan.owner.view.loginregister.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.VehicleinformationcarDetall;
import com.belvavan.owner.presenter.loginregister.VehicleinformationActivityDeletePresenter;
import com.belvavan.owner.presenter.loginregister.VehicleinformationActivityPresenter;
import com.belvavan.owner.presenter.loginregister.VehicleinformationcarDetallPresenter;
import com.belvavan.owner.presenter.loginregister.VerificationCarPresebter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.loginregister.VehicleinformationActivityAble;
import com.belvavan.owner.view.serverfuncation.recruitment.CarActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_vehicleinformation)

/**
 * 功能：vehicleinformationa页面逻辑
 **/
public class VehicleinformationActivity extends MainActivity implements VehicleinformationActivityAble {
    @ViewInject(R.id.title_vehicleinformation_bar)
    private ActionBar title_vehicleinformation_bar;
    @ViewInject(R.id.listview)
    private ListView listview;
    @ViewInject(R.id.rela_vehicleinformation_add)
    private ImageView rela_vehicleinformation_add;
    @ViewInject(R.id.btn_save)
    private Button btn_save;
    public MyAdapter adapter;
    /**
     * Index into arr of the row whose plate check, model pick or photo pick is in progress. The
     * row click handlers set it, and it is read again when the result comes back.
     */
    private int positionModels = 0;
    /**
     * Text sent back to the caller: each saved row without its photo path, with rows joined by
     * '|'. The save handler builds it, so before any save it is empty.
     */
    private String experience = "";
    /**
     * Row strings shared with MyAdapter, whose getCount, getItem and getView read this outer field
     * directly.
     */
    private ArrayList<String> arr;
    /**
     * While still true when MyAdapter is built, the constructor inserts a blank ',,,,,' row at
     * index 0 and then sets the flag to false.
     */
    Boolean  needBlankRow = true;
    /**
     * Plate last typed or read from a row; every row's handlers share this one field.
     */
    private String number="";
    private String photoPath="";
    private String fileName="";
    /**
     * Selection numbers returned by CarActivity, passed back to it the next time it opens.
     */
    private int scutcheonNum;
    private int trucklenghtNum;
    private String vehicle;
    /**
     * All rows joined by '|'. It holds the incoming extra at first, is rebuilt on save, and is
     * returned by startActivity.
     */
    private String cheliangxinxi="";
    private String phone;
    private Context context;
    private Boolean isVehicle;
    private VerificationCarPresebter verificationCarPresebter;//实例化车牌号presenter
    /**
     * split without a limit drops trailing empty fields, so a row with no photo path gives only
     * four entries here.
     */
    private String[] array;//分割集合
    private VehicleinformationActivityPresenter vehicleinformationActivityPresenter;
    private VehicleinformationcarDetallPresenter vehicleinformationcarDetallPresenter;
    private VehicleinformationcarDetall.ResultBean v;
    private String[]all;
    /**
     * Removal mode: while true, getView shows each row's delete icon.
     */
    private Boolean yichu = false;
    private VehicleinformationActivityDeletePresenter vehicleinformationActivityDeletePresenter;
    /**
     * Shared by the model screen and the photo screen; onActivityResult tells them apart by result
     * code 200 or 210.
     */
    private static final int REQUEST_CODE_CARMODEL = 129;
    private String trucklenght="";
    private String scutcheon="";
    private static final int RESULT_CODE = 0X6F;
    private ProgressDialog progressDialog = null;
    private String shanchu = "移除";
    /**
     * Chooses which screen isVehiclein opens after the plate check: "carmodel" opens CarActivity,
     * and any other value opens the photo screen.
     */
    private String skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before init, which uses the injected title bar, list view and save
        // button.
        x.view().inject(this);
        context=this;
        // Created before init because both the incoming-row parsing and the adapter constructor
        // add to it.
        arr = new ArrayList<>();
        init();
    }

    /**
     * 功能：初始化
     */
    private void init() {
        // Built once and not cancelable, so it stays up until hideLoadingCircle dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // Each presenter gets this activity as its view and answers through the
        // VehicleinformationActivityAble callbacks.
        vehicleinformationActivityDeletePresenter = new VehicleinformationActivityDeletePresenter(context, this);
        vehicleinformationActivityPresenter = new VehicleinformationActivityPresenter(context,this);
        vehicleinformationcarDetallPresenter = new VehicleinformationcarDetallPresenter(context, this);
        verificationCarPresebter = new VerificationCarPresebter(context, this);
        // Rows from the caller are split on '|', so
        // 'a.jpg,京A12345,4.2,厢式,/p.jpg|wu,京B67890,6.8,平板,' gives two rows and no blank row.
        // Without that extra, the stored vehicles are looked up by the saved personalid.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cheliangxinxi"))) {
            cheliangxinxi=getIntent().getStringExtra("cheliangxinxi");
            all=cheliangxinxi.split("\\|");
            for (int i = 0; i < all.length; i++) {
                arr.add(i,all[i]);
            }
            needBlankRow=false;
        }else{
            vehicleinformationcarDetallPresenter.getPhone(context, SpUtils.getID(context, "personalid"));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            phone = getIntent().getStringExtra("phone");
        }
        // The right-hand title text toggles removal mode. Refreshing the adapter redraws every
        // row, so the delete icons appear or hide.
        title_vehicleinformation_bar.setTxt_revocation(shanchu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yichu) {
                    shanchu = "移除";
                    title_vehicleinformation_bar.setTxt_revocationtext(shanchu);
                    yichu = false;
                } else {
                    shanchu = "完成";
                    title_vehicleinformation_bar.setTxt_revocationtext(shanchu);
                    yichu = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
        title_vehicleinformation_bar.setTxt_title("添加车辆");
        title_vehicleinformation_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built last because its constructor reads needBlankRow as set above.
        adapter = new MyAdapter(VehicleinformationActivity.this,arr);
        listview.setAdapter(adapter);
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void SetEntiy(VehicleinformationcarDetall vehicleinformationcarDetall) {
        // A null result leaves the list as it is. Otherwise each vehicle becomes a row
        // 'wu,plate,length,model,' inserted from index 0, ahead of any blank row already there.
        // The 'wu' placeholder fills the file-name field, so rowsComplete treats the photo as
        // present.
        v = vehicleinformationcarDetall.getResult();
        if (v==null){
            needBlankRow=true;
        }else{
            for (int i=0;i<v.getOkTask().size();i++){
                arr.add(i,"wu,"+v.getOkTask().get(i).getLicenseplate()+","+v.getOkTask().get(i).getCarlength()+","+v.getOkTask().get(i).getCarmodel()+",");
            }
            needBlankRow=false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 标记需要补一个空白行
     */
    @Override
    public void setInfo() {
        needBlankRow=true;
    }

    /**
     * 功能：点击事件
     */
    @Event(value = {R.id.btn_save})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save://保存按钮
                Intent intent=new Intent();
                intent.putExtra("experience", experience);
                setResult(RESULT_CODE, intent);
                finish();
                break;
        }
    }

    /**
     * 功能：按逗号拆出一行的五个字段，缺少的字段为空串
     */
    private String[] rowFields(String row) {
        // The -1 limit keeps trailing empty fields: ',,,,,' gives six empty parts and
        // 'wu,京A12345,4.2,厢式,' gives five. A shorter row such as 'x' is padded to five fields with
        // empty strings.
        String[] parts = row.split(",", -1);
        String[] fields = new String[5];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = i < parts.length ? parts[i] : "";
        }
        return fields;
    }

    /**
     * 功能：每一行要么填写完整，要么完全为空
     */
    private boolean rowsComplete() {
        // Checks plate, length and file name; the model field is not checked. For example,
        // ',京A12345,null,null,' has only a plate and fails, while ',,,,,' passes as fully empty.
        // The text null is how afterTextChanged stores a missing length.
        for (String row : arr) {
            String[] f = rowFields(row);
            boolean hasNumber = !TextUtils.isEmpty(f[1]);
            boolean hasModel = !TextUtils.isEmpty(f[2]) && !f[2].equals("null");
            boolean hasPhoto = !TextUtils.isEmpty(f[0]);
            if ((hasNumber || hasModel || hasPhoto) && !(hasNumber && hasModel && hasPhoto)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 功能：设置适配器当前位置
     */
    public void setVoiture(int position) {
        adapter.setTrue(position);
    }


    /**
     * 功能：返回值处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the model and photo screens reply under this request code, and the result code
        // tells which one answered.
        if (requestCode == REQUEST_CODE_CARMODEL) {//获取车型车长
            // The row changes only when both model and length come back non-empty. The selection
            // numbers default to 0 if they are absent.
            if (resultCode == 200) {
                    if (!TextUtils.isEmpty(data.getStringExtra("chexing")) && !TextUtils.isEmpty(data.getStringExtra("chechang"))) {
                        scutcheon = data.getStringExtra("chexing");
                        trucklenght = data.getStringExtra("chechang");
                        scutcheonNum = data.getIntExtra("chexingnumber", 0);
                        trucklenghtNum = data.getIntExtra("chechangnumber", 0);
                        vehicle = trucklenght+","+scutcheon;
                        // positionModels was set by the row click that started the request, so
                        // only that row is rewritten. Its plate, file name and photo path are kept.
                        String[] fields = rowFields(arr.get(positionModels));
                        arr.set(positionModels,fields[0] + "," + fields[1] + "," + trucklenght + "," + scutcheon + "," + fields[4]);
                        adapter.setModelText(trucklenght,scutcheon);
                        adapter.notifyDataSetChanged();
                    }
            }
            // The photo reply replaces fields 0 and 4 of the row at positionModels with the file
            // name and photo path, and keeps plate, length and model.
            if (resultCode == 210) {//获取照片
                if (!TextUtils.isEmpty(data.getStringExtra("positivePhotoPath"))) {
                    photoPath = data.getStringExtra("positivePhotoPath");
                    fileName = data.getStringExtra("fileName");
                    String[] fields = rowFields(arr.get(positionModels));
                    arr.set(positionModels,fileName + "," + fields[1] + "," + fields[2] + "," + fields[3] + "," + photoPath);
                    // The refresh redraws rows from arr, and any row whose field 0 is non-empty
                    // shows the added marker.
                    adapter.setIsphoto();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void isVehiclein(Boolean isAvailable) {
        // Called back by the plate-check presenter. skip and positionModels, set by the click that
        // asked for the check, pick the screen and the row.
        if (isAvailable) {//检测车牌号是否已被抢注
            if (skip.equals("carmodel")) {//跳转车辆型号车辆长度
                Intent intent = new Intent(VehicleinformationActivity.this, CarActivity.class);
                intent.putExtra("chechangnumber", trucklenghtNum);
                intent.putExtra("chexingnumber", scutcheonNum);
                startActivityForResult(intent, REQUEST_CODE_CARMODEL);
            } else {//跳转照片
                Intent carbenIntent = new Intent(VehicleinformationActivity.this, VehicleinformationPhoneActivity.class);
                // Because split drops trailing empties, more than four parts means the row already
                // has a photo path to pass on.
                array = arr.get(positionModels).split(",");
                if (array.length > 4) {
                    carbenIntent.putExtra("positivePhotoPath", array[4]);
                }
                carbenIntent.putExtra("carNum", array[1]);
                carbenIntent.putExtra("phone", phone);
                // The photo screen answers under the same request code with result code 210.
                startActivityForResult(carbenIntent, REQUEST_CODE_CARMODEL);
            }
        } else {
            showToast("车牌号已存在");
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(context, text,Toast.LENGTH_SHORT).show();
    }

    /**
     * Part of VehicleinformationActivityAble. It hands the joined rows back to the caller with a
     * boo flag, then closes this screen.
     */
    @Override
    public void startActivity() {
        Intent intent=new Intent();
        intent.putExtra("boo","boo");
        intent.putExtra("cheliangxinxi", cheliangxinxi);
        setResult(RESULT_CODE, intent);
        finish();
    }

    /**
     * 功能：适配器
     **/
    private class MyAdapter extends BaseAdapter {
        public String chexing, chechang;
        private Context context;
        private LayoutInflater inflater;
        /**
         * Holder of the row most recently built by getView. The save, add and delete handlers read
         * screen texts through this field rather than through a holder for each row.
         */
        private viewHolder viewHolder;
        private int positionPu = 0;
        /**
         * The list parameter is used only to insert the blank row. It is the same list as the
         * outer arr when built from init.
         */
        public MyAdapter(Context context,ArrayList<String> arr) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            if (needBlankRow){
                arr.add(0,",,,,,");
                needBlankRow=false;
            }
        }
        public void setTrue(int position) {
            this.positionPu = position;
        }
        public void setIsphoto() {
           viewHolder.txt_addcarinformation_carben.setText("已添加");
        }
        public void setModelText(String chechang,String chexing) {
            this.chechang=chechang;
            this.chexing=chexing;
        }

        @Override
        public int getCount() {
            return arr.size();
        }

        @Override
        public Object getItem(int position) {
            return arr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and never reuses convertView, so the handlers
            // below are always bound to this position.
            View itemView = inflater.inflate(R.layout.list_item, null);
            viewHolder = new viewHolder();
            x.view().inject(viewHolder, itemView);
            viewHolder.edt_addcar_number.requestFocus();
            viewHolder.edt_addcar_number.requestFocusFromTouch();
            if (yichu) {
                viewHolder.iv_experience_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_experience_delete.setVisibility(View.GONE);
            }
            // Removing every comma separates a blank row from one that has any field set.
            String newStr2 = arr.get(position).replaceAll(",", "");
            if (!TextUtils.isEmpty(newStr2)) {
                viewHolder.edt_addcar_number.requestFocus();
                viewHolder.edt_addcar_number.requestFocusFromTouch();
                // array[1] is the plate, and array[2] and array[3] are the length and model.
                array = arr.get(position).split(",");
                viewHolder.edt_addcar_number.setText(array[1]);
                // Compares against the text 'null/null', which appears when afterTextChanged has
                // stored both length and model as null; the label is then left empty.
                if ((array[2]+"/"+array[3]).equals(null+"/"+null)){
                    viewHolder.txt_addcarinformation_carmodel.setText("");
                }else{
                    viewHolder.txt_addcarinformation_carmodel.setText(array[2]+"/"+array[3]);
                }
                // A non-empty field 0 (a file name or the 'wu' placeholder) marks the photo as
                // added.
                if (!array[0].equals("")) {
                    viewHolder.txt_addcarinformation_carben.setText("已添加");
                }
            } else {
                viewHolder.edt_addcar_number.requestFocus();
                viewHolder.edt_addcar_number.requestFocusFromTouch();
                viewHolder.edt_addcar_number.setText("");
                viewHolder.txt_addcarinformation_carmodel.setText("");
            }
            // Each freshly inflated field gets its own watcher, tied to this position.
            viewHolder.edt_addcar_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Letters are upper-cased before storage, because the plate regex only allows
                    // A-Z.
                    number = "" + s;
                    number=number.toUpperCase();//英文字母大写
                    // Rebuilt on every keystroke from this row's earlier fields. A missing length
                    // or model is stored as null.
                    String[] fields = rowFields(arr.get(position));
                    arr.set(position, fields[0] + "," + number + "," + (TextUtils.isEmpty(fields[2]) ? null : fields[2]) + "," + (TextUtils.isEmpty(fields[3]) ? null : fields[3]) + "," + fields[4]);
                }
            });
            viewHolder.txt_addcarinformation_carmodel.setOnClickListener(new View.OnClickListener() {//车辆型号点击事件
                @Override
                public void onClick(View v) {
                    // The plate is read from the stored row, which afterTextChanged keeps equal to
                    // the typed text.
                    String newStr2 = arr.get(position).replaceAll(",", "");
                    if (!TextUtils.isEmpty(newStr2)) {
                        array = arr.get(position).split(",");
                        number = array[1];
                    }else{
                        Toast.makeText(context, "车牌号格式错误", Toast.LENGTH_SHORT).show();
                    }
                    // Only a plate that matches the regex goes to the server check. The answer
                    // arrives in isVehiclein, which then opens CarActivity for this row.
                    if (isCarnumberNO(number)) {
                    verificationCarPresebter.getNumber(number);//验证车牌号
                    positionModels = position;
                    skip = "carmodel";
                    viewHolder.edt_addcar_number.requestFocus();
                    viewHolder.edt_addcar_number.requestFocusFromTouch();
                    }else{
                        Toast.makeText(context, "车牌号格式错误", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // Same steps as the model click, except that a blank row stops here and skip selects
            // the photo screen.
            viewHolder.txt_addcarinformation_carben.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newStr2 = arr.get(position).replaceAll(",", "");
                    if (!TextUtils.isEmpty(newStr2)) {
                        array = arr.get(position).split(",");
                        number = array[1];
                    }else{
                        Toast.makeText(context, "车牌号格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (isCarnumberNO(number)) {
                        verificationCarPresebter.getNumber(number);//验证车牌号
                        positionModels = position;
                        skip = "carben";
                        viewHolder.edt_addcar_number.requestFocus();
                        viewHolder.edt_addcar_number.requestFocusFromTouch();
                    }else{
                        Toast.makeText(context, "车牌号格式错误", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The listener is set again on every getView call, and the one set most recently
            // handles the click.
            btn_save.setOnClickListener(new View.OnClickListener() {//保存按钮
                @Override
                public void onClick(View v) {
                    // Save goes ahead when every row is either fully filled or fully empty.
                    // A half-filled row shows a toast instead.
                    if (rowsComplete()) {
                        experience="";
                        // A single row whose last-drawn texts are all empty counts as nothing
                        // entered.
                        if (arr.size() == 1 && TextUtils.isEmpty(viewHolder.edt_addcar_number.getText().toString())  &&
                                TextUtils.isEmpty(viewHolder.txt_addcarinformation_carmodel.getText().toString())  &&
                                TextUtils.isEmpty(viewHolder.txt_addcarinformation_carben.getText().toString())){
                            Toast.makeText(context, "请完善以上信息", Toast.LENGTH_SHORT).show();
                        }else{
                            experience="";
                            cheliangxinxi="";
                            // Walks from the end so that removing a blank row does not shift the
                            // rows not yet checked.
                            for (int i = arr.size() - 1; i >= 0; i--) {
                                if (arr.get(i).equals(",,,,,")) {
                                    arr.remove(i);
                                }
                            }
                            // Builds both outputs in one pass. For example, rows
                            // 'a.jpg,京A12345,4.2,厢式,/p.jpg' and 'wu,京B67890,6.8,平板,' give
                            // experience 'a.jpg,京A12345,4.2,厢式|,京B67890,6.8,平板', while
                            // cheliangxinxi keeps both rows whole.
                            for (int i = 0; i < arr.size(); i++) {
                                if (arr.get(i).equals(",,,,,")) {
                                    arr.remove(i);
                                } else {
                                    String str1;
                                    if (i==arr.size()-1){
                                        // The photoPath field is cut off. For example,
                                        // "a.jpg,京A12345,4.2,厢式,/p.jpg" becomes
                                        // "a.jpg,京A12345,4.2,厢式". As for every row, each "wu" is
                                        // also removed.
                                        str1 = arr.get(i).substring(0, arr.get(i).lastIndexOf(","));
                                         experience+=str1.replaceAll("wu","");
                                    }else{
                                         experience += arr.get(i).substring(0, arr.get(i).lastIndexOf(",")).replaceAll("wu","") + "|";
                                    }

                                    if (i==arr.size()-1){
                                        cheliangxinxi+=arr.get(i);
                                    }else{
                                        cheliangxinxi += arr.get(i)+"|";
                                    }

                                }
                            }
                            // Sends experience together with the saved personalid; the presenter
                            // answers through this activity's callbacks.
                            vehicleinformationActivityPresenter.getPhone(context,SpUtils.getID(context,"personalid"),experience);
                        }
                    } else {
                        Toast.makeText(context, "请完善以上信息", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Only the last row's getView sets the add handler. Its checks read the holder of
            // whichever row was built most recently.
            if (position == arr.size() - 1) {//添加车辆
                rela_vehicleinformation_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(viewHolder.edt_addcar_number.getText().toString()) &&
                                !TextUtils.isEmpty(viewHolder.txt_addcarinformation_carmodel.getText().toString()) &&
                                !TextUtils.isEmpty(viewHolder.txt_addcarinformation_carben.getText().toString())) {
                            // A blank row is inserted right after this one, and the shared pick
                            // state is cleared for it.
                            arr.add(position + 1, ",,,,,");
                            adapter.notifyDataSetChanged();
                            number = "";
                            fileName = "";
                            photoPath = "";
                            // Sets the list height to fit every row. For example, three rows
                            // measured at 120 px with a 2 px divider give 2*2+360=364 px. Each row
                            // is built again through getView just to be measured.
                            int totalHeight = 0;
                            for (int i = 0; i < adapter.getCount(); i++) {
                                View listItem = adapter.getView(i, null, listview);
                                listItem.measure(0, 0);
                                totalHeight += listItem.getMeasuredHeight();
                            }
                            ViewGroup.LayoutParams params = listview.getLayoutParams();
                            params.height = listview.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
                            listview.setLayoutParams(params);
                        } else {
                            Toast.makeText(context, "请完善以上信息", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
            viewHolder.iv_experience_delete.setOnClickListener(new View.OnClickListener() {//完成状态删除按钮
                @Override
                public void onClick(View v) {
                    // The last remaining row is cleared in place rather than removed, so the list
                    // never becomes empty, and all shared pick state is reset.
                    if (arr.size() == 1) {
                        arr.set(position,",,,,,");
                        number = "";
                        fileName = "";
                        photoPath = "";
                        trucklenght="";
                        scutcheon="";
                        trucklenghtNum=0;
                        scutcheonNum=0;
                        viewHolder.edt_addcar_number.setText("");
                        viewHolder.txt_addcarinformation_carmodel.setText("");
                        viewHolder.txt_addcarinformation_carben.setText("");
                    } else {
                        String newStr2 = arr.get(position).replaceAll(",", "");
                        // Only a row with data is also deleted through the presenter, keyed by its
                        // plate.
                        if (!TextUtils.isEmpty(newStr2)){
                            array = arr.get(position).split(",");
                            number = array[1];
                            vehicleinformationActivityDeletePresenter.getPhone(context, SpUtils.getID(context, "personalid"), number);//删除车辆信息
                        }
                        // Removes by value, so if two rows hold equal strings, the first one is
                        // removed.
                        arr.remove(getItem(position));
                        adapter.notifyDataSetChanged();
                        // Same height calculation as after adding a row.
                        int totalHeight = 0;
                        for (int i = 0; i < adapter.getCount(); i++) {
                            View listItem = adapter.getView(i, null, listview);
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = listview.getLayoutParams();
                        params.height = listview.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
                        listview.setLayoutParams(params);
                    }
                }
            });
            return itemView;
        }

        /**
         * Filled by x.view().inject from one inflated row view.
         */
        class viewHolder {
            @ViewInject(R.id.txt_addcarinformation_carmodel)
            TextView txt_addcarinformation_carmodel;
            @ViewInject(R.id.txt_addcarinformation_carben)
            TextView txt_addcarinformation_carben;
            @ViewInject(R.id.edt_addcar_number)
            TextView edt_addcar_number;
            @ViewInject(R.id.iv_experience_delete)
            ImageView iv_experience_delete;
        }
    }
    /**
     * 功能：车牌号验证
     *carnumber 车牌号
     * return 如果符合车牌验证返回true，不符合返回false
     */
    public static boolean isCarnumberNO(String carnumber) {
        /**
         车牌号格式：汉字 + A-Z + 5位A-Z或0-9 (只包括了普通车牌号，教练车和部分部队车等车牌号不包括在内)
         */
        String carnumRegex = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}";
        // Null or empty input is rejected before matching. The pattern accepts 7 or 8 characters;
        // for example, '京A12345' matches as 京, A, no optional character, '1234', then '5'.
        // Lower-case letters fail.
        if (TextUtils.isEmpty(carnumber)) return false;
        else return carnumber.matches(carnumRegex);
    }
}
