/*
 * Stores and reads small app values in Android SharedPreferences, using one preferences file for
 * each kind of value. Each getter and setter opens its file by the name held in one of the string
 * constants, in private mode. It then reads or writes under a key, which most methods take from
 * the caller, so a getter finds a value only when the matching setter used the same key. Every
 * write is committed before the method returns. Most setters also leave their editor in the shared
 * static editor field, which the clearing method later reuses to empty that file.
 */
package com.belvavan.owner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Has only static members, and each constant below names a preferences file, not a key inside one,
 * so the same caller key in two different methods reaches two separate entries.
 */
public class SpUtils {

    //文件存储数据的名字
    private static final String spFileName = "owner";
    //支付密码
    private  static final String spPayName ="paypassword";
    //会员号
    private  static final String VipNum = "vipnum";
    //电话
    private static final String TelNum = "telnum";
    //id
    private static final String Personalid = "personalid";
    //token
    private static final String Token = "token";
    //负责人名称
    private static final String Linkmanname = "linkmanname";
    //负责人电话
    private static final String Linkmanphone = "linkmanphone";

    private static final String Phone = "phone";
    //产权
    private static final String Nature = "nature";
    //名字
    private static final String Name = "name";

    private static final String Contact = "contact";

    /**
     * Scale and Address are the only public file names here, so code outside this class can refer
     * to them directly.
     */
    public static final String Scale = "scale";

    public static final String Address = "address";

    private static final String CompanyId = "companyId";

    private static final String Brief = "brief";

    private static final String PersonNumber = "personNumber";

    private static final String Years = "years";
    //福利待遇
    private static final String Welfare = "welfare";
    //薪酬待遇
    private static final String Compensation = "compensation";
    //驾照
    private static final String Driving = "driving";
    //性别
    private static final String Vehicle = "vehicle";
    //开始时间
    private static final String Start = "start";
    //结束时间
    private static final String Stop = "stop";
    //需求
    private static final String Demand = "demand";
    //推送的regid
    private static final String RegId = "regId";
    //推送司机邀请标识
    private static final String Issj = "issj";
    //接收推送司机邀请的sjid
    private static final String Sjid ="sjid";
    //司机的数量
    private static final String JobNum = "jobnum";
    //司机的姓名
    private static final String PersonalName = "personalname";

    private static final String Time = "time";

    /**
     * Every setter except putBoolean, putPayBoolean and putTelNum overwrites this with the editor
     * of the file it just wrote, so it points at whichever of those files was written last. It
     * stays null until one of them has run.
     */
    private static SharedPreferences.Editor editor;
    //获取Boolean值
    public static Boolean getBoolean(Context context,String  strKey) {
        // Within one process, getSharedPreferences returns the same instance for the same name, so
        // reopening the file on every call only costs a lookup once it has been loaded.
        SharedPreferences setPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // A missing key yields false. A key stored under another type in this file, for example
        // with putString, makes getBoolean throw ClassCastException.
        Boolean result = setPreferences.getBoolean(strKey, false);
        return result;
    }
    //获取Boolean值
    public static Boolean getBoolean(Context context,String  strKey,Boolean strDefault) {
        SharedPreferences setPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // strDefault is unboxed to the primitive boolean that getBoolean takes, so a null default
        // throws NullPointerException. When the key exists, the default is ignored.
        Boolean result = setPreferences.getBoolean(strKey, strDefault);
        return result;
    }
    //保存Boolean值
    public static void putBoolean(Context context, String strKey, Boolean strData) {
        SharedPreferences activityPreferences =context.getSharedPreferences(spFileName,Context.MODE_PRIVATE);
        // This is a local editor, so the static field is left untouched and
        // clearLinkmanphoneOrName cannot empty the general file through this setter.
        SharedPreferences.Editor editor=activityPreferences.edit();
        // strData is unboxed here, so a null value throws before anything is written.
        editor.putBoolean(strKey, strData);
        // commit writes synchronously and returns a success flag, which is dropped here, so a
        // failed write goes unnoticed by the caller.
        editor.commit();
    }
    //获取支付密码成功失败的Boolean
    public static boolean getPayBoolean(Context context,String  strKey) {
        SharedPreferences setPreferences = context.getSharedPreferences(spPayName, Context.MODE_PRIVATE);
        // The result is unboxed to the declared primitive boolean. This cannot fail, because the
        // default passed in is false.
        Boolean result = setPreferences.getBoolean(strKey, false);
        return result;
    }
    //保存支付密码成功失败的boolean
    public static void putPayBoolean(Context context, String strKey, Boolean strData) {
        SharedPreferences activityPreferences =context.getSharedPreferences(spPayName,Context.MODE_PRIVATE);
        // This setter also uses a local editor, so the pay file is never the target of
        // clearLinkmanphoneOrName.
        SharedPreferences.Editor editor=activityPreferences.edit();
        editor.putBoolean(strKey, strData);
        editor.commit();
    }
    //保存到会员号
    public static void putVipNum(Context context, String strKey, String vipNum) {

        // TextUtils.isEmpty is true for both null and "", so neither value reaches the file and
        // the stored number cannot be blanked through this method. For example, putVipNum(ctx,
        // "k", "") leaves getVipNum(ctx, "k") returning whatever was stored before.
        if (!TextUtils.isEmpty(vipNum)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(VipNum, Context.MODE_PRIVATE);
            // The static editor changes only on this branch, so a skipped write leaves it pointing
            // at the file written previously.
            editor = sharedPreferences.edit();
            editor.putString(strKey, vipNum);
            editor.commit();
        }
    }
    //获取到会员号
    public static String getVipNum(Context context,String  strKey) {
        SharedPreferences sp = context.getSharedPreferences(VipNum, Context.MODE_PRIVATE);
        // An unset key returns "". Because empty numbers are never written, "" always means
        // nothing was stored.
        String result = sp.getString(strKey, "");
        return result;
    }
    //保存到电话
    public static void putTelNum(Context context, String strKey, String telNum) {
        // This has the same empty guard as putVipNum, but the editor below is a local that shadows
        // the static field, so the telnum file is never cleared through it.
        if (!TextUtils.isEmpty(telNum)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(TelNum, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(strKey, telNum);
            editor.commit();
        }
    }
    //获取电话
    public static String getTelNum(Context context,String  strKey) {
        SharedPreferences sp = context.getSharedPreferences(TelNum, Context.MODE_PRIVATE);
        String result = sp.getString(strKey, "");
        return result;
    }

    //设置ID
    public static void setID(Context context,String strKey,String ID){
        // Unlike the guarded put methods, this one writes whatever it gets. A null ID passed to
        // putString removes the key on Android, so a later getID returns "".
        SharedPreferences activityPreferences =context.getSharedPreferences(Personalid, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,ID);
        editor.commit();
    }
    //获取保存id的Sp
    public static String getID(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Personalid, Context.MODE_PRIVATE);
        // The file is always the Personalid one, and strkey only selects the entry inside it, so
        // different keys hold independent IDs.
        String IDresult=sharedPreferences.getString(strkey,"");
        return  IDresult;
    }


    //设置token
    public static void setToken(Context context,String strKey,String token){
        SharedPreferences activityPreferences =context.getSharedPreferences(Token, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,token);
        editor.commit();
    }
    //获取保存token的Sp
    public static String getToken(Context context ,String strkey){
        // This returns "" when no token was saved under strkey, so callers test for emptiness
        // rather than for null.
        SharedPreferences sharedPreferences = context.getSharedPreferences(Token, Context.MODE_PRIVATE);
        String tokenresult=sharedPreferences.getString(strkey,"");
        return  tokenresult;
    }

    //设置负责人名称
    public static void setLinkmanname(Context context,String strKey,String linkanname){
        // The contact name and contact phone live in separate files, and clearLinkmanphoneOrName
        // empties only the last one written. For example, calling setLinkmanname, then
        // setLinkmanphone, then clear empties the phone file and keeps the name.
        SharedPreferences activityPreferences =context.getSharedPreferences(Linkmanname, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,linkanname);
        editor.commit();
    }
    //获取负责人名称
    public static String getLinkmanname(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Linkmanname, Context.MODE_PRIVATE);
        String manresult=sharedPreferences.getString(strkey,"");
        return  manresult;
    }

    //设置负责人电话
    public static void setLinkmanphone(Context context,String strKey,String linkmanphone){
        // This write makes the linkman phone file the target of the next clear, as long as no
        // other editor-assigning setter runs in between.
        SharedPreferences activityPreferences =context.getSharedPreferences(Linkmanphone, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,linkmanphone);
        editor.commit();
    }
    //获取负责人电话
    public static String getLinkmanphone(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Linkmanphone, Context.MODE_PRIVATE);
        String manphone=sharedPreferences.getString(strkey,"");
        return  manphone;
    }

    //清空最近使用的editor
    public static void clearLinkmanphoneOrName(){
        // Acts on whichever editor the most recent assigning setter left behind, whatever file
        // that was, not only the contact files, and commits the cleared file. Requires at least
        // one assigning setter to have run, or editor is null.
        editor.clear().commit();
    }

    //设置公司联系电话
    public static void setPhone(Context context,String strKey,String phone){
        // This writes the file named phone, which is separate from the telnum file used by
        // putTelNum, so a value stored here is not visible through getTelNum even under the same
        // key.
        SharedPreferences activityPreferences =context.getSharedPreferences(Phone, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,phone);
        editor.commit();
    }
    //获取公司联系电话
    public static String getPhone(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Phone, Context.MODE_PRIVATE);
        String phone=sharedPreferences.getString(strkey,"");
        return  phone;
    }

    //设置公司产权
    public static void setNature(Context context,String strKey,String nature){
        // Any string is accepted as stored; no set of allowed values is checked here.
        SharedPreferences activityPreferences =context.getSharedPreferences(Nature, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,nature);
        editor.commit();
    }
    //获取公司产权
    public static String getNature(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Nature, Context.MODE_PRIVATE);
        String npphone=sharedPreferences.getString(strkey,"");
        return  npphone;
    }

    //设置公司名
    public static void setCompanyName(Context context,String strKey,String name){
        // This writes the file named by Name, which getCompanyName reads. putName and getName use
        // the separate PersonalName file, so company and personal names never overwrite each
        // other.
        SharedPreferences activityPreferences =context.getSharedPreferences(Name, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //保存姓名
    public static void putName(Context context, String strKey, String name) {

        // The same empty guard applies as in putVipNum, so an empty or null name keeps the
        // previous one.
        if (!TextUtils.isEmpty(name)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PersonalName, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putString(strKey, name);
            editor.commit();
        }
    }
    //保存推送信息的issj
    public static void putIssj(Context context, String strKey, String issj) {
        // There is no empty guard here. An empty string is stored, a null removes the key, and
        // getIssj returns "" in both cases.
        SharedPreferences sharedPreferences = context.getSharedPreferences(Issj, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(strKey, issj);
        editor.commit();
    }

    //保存推送信息的sjid
    public static void putSjid(Context context, String strKey, String sjid) {
        // The sjid is kept in a different file from issj, so the two values are written and read
        // independently under whatever keys the caller chooses.
        SharedPreferences sharedPreferences = context.getSharedPreferences(Sjid, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(strKey, sjid);
        editor.commit();
    }

    //保存司机的数量
    public static void putJobNum(Context context, String strKey, int jobnum) {
        // The count is stored with putInt, so this key must be read with getJobNum. Reading it as
        // a string from this file throws ClassCastException.
        SharedPreferences sharedPreferences = context.getSharedPreferences(JobNum, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(strKey, jobnum);
        editor.commit();
    }

    //获取推送信息的issj
    public static  String getIssj(Context context,String strKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Issj, Context.MODE_PRIVATE);
        String result =  sharedPreferences.getString(strKey, "");
        return result;
    }
    //获取推送信息的sjid
    public static  String getSjid(Context context,String strKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Sjid, Context.MODE_PRIVATE);
        String result =  sharedPreferences.getString(strKey, "");
        return result;
    }
    //获取司机的数量
    public static int getJobNum(Context context, String strKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(JobNum, Context.MODE_PRIVATE);
         // A missing key yields 0, which cannot be told apart from a stored count of zero.
         int result = sharedPreferences.getInt(strKey, 0);
        return result;
    }
    //获取到姓名
    public static String getName(Context context,String  strKey) {
        // This reads the PersonalName file that putName writes, not the Name file used for the
        // company name.
        SharedPreferences sp = context.getSharedPreferences(PersonalName, Context.MODE_PRIVATE);
        String result = sp.getString(strKey, "");
        return result;
    }
    //获取公司名
    public static String getCompanyName(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Name, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return name;
    }

    //设置联系人
    public static void setContact(Context context,String strKey,String name){
        // The parameter is called name, but it is written to the Contact file, which getContact
        // reads.
        SharedPreferences activityPreferences =context.getSharedPreferences(Contact, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取Time
    public static String getTime(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Time, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return name;
    }

    //设置Time
    public static void setTime(Context context,String strKey,String time){
        // The time is kept as whatever string the caller passes; nothing is parsed or checked
        // here.
        SharedPreferences activityPreferences =context.getSharedPreferences(Time, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,time);
        editor.commit();
    }


    //获取联系人
    public static String getContact(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Contact, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }

    //设置规模
    public static void setScale(Context context,String strKey,String name){
        // This writes the file named by the public Scale constant, which getScale reads with the
        // same key.
        SharedPreferences activityPreferences =context.getSharedPreferences(Scale, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取规模
    public static String getScale(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Scale, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }

    //设置地址
    public static void setAddress(Context context,String strKey,String name){
        // No empty guard applies, so a null address removes the key and getAddress then returns
        // "".
        SharedPreferences activityPreferences =context.getSharedPreferences(Address, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取地址
    public static String getAddress(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Address, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }

    //设置公司Id
    public static void setCompanyId(Context context,String strKey,String name){
        // The company id is kept as a string, so an empty result means unset rather than zero.
        SharedPreferences activityPreferences =context.getSharedPreferences(CompanyId, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取公司的Id
    public static String getCompanyId(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CompanyId, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }

    //设置公司简介
    public static void setBrief(Context context,String strKey,String name){
        SharedPreferences activityPreferences =context.getSharedPreferences(Brief, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取公司简介
    public static String getBrief(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Brief, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }

    //设置人数
    public static void setPersonNumber(Context context,String strKey,String name){
        // The person count is stored as a string here, unlike the driver count, which putJobNum
        // stores as an int in another file.
        SharedPreferences activityPreferences =context.getSharedPreferences(PersonNumber, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取人数
    public static String getPersonNumber(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PersonNumber, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }

    //设置年限
    public static void setYears(Context context,String strKey,String name){
        // Years is stored as free text, so callers that need a number must parse the result of
        // getYears themselves.
        SharedPreferences activityPreferences =context.getSharedPreferences(Years, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取年限
    public static String getYears(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Years, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }

    //设置福利
    public static void setWelfare(Context context,String strKey,String name){
        SharedPreferences activityPreferences =context.getSharedPreferences(Welfare, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取福利
    public static String getWelfare(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Welfare, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }

    //设置薪酬待遇
    public static void setCompensation(Context context,String strKey,String name){
        // Compensation and welfare use separate files, so writing one never replaces the other
        // under a shared key.
        SharedPreferences activityPreferences =context.getSharedPreferences(Compensation, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,name);
        editor.commit();
    }

    //获取薪酬待遇
    public static String getCompensation(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Compensation, Context.MODE_PRIVATE);
        String name=sharedPreferences.getString(strkey,"");
        return  name;
    }
    //设置驾照条件
    public static void setDriving(Context context,String strKey,String driving){
        // This is the write side for getDriving, and both use the Driving file with the caller's
        // key.
        SharedPreferences activityPreferences =context.getSharedPreferences(Driving, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,driving);
        editor.commit();
    }

    //获取驾照条件
    public static String getDriving(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Driving, Context.MODE_PRIVATE);
        String driving=sharedPreferences.getString(strkey,"");
        return  driving;
    }
    //设置性别要求
    public static void setVehicle(Context context,String strKey,String vehicle){
        SharedPreferences activityPreferences =context.getSharedPreferences(Vehicle, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,vehicle);
        editor.commit();
    }

    //获取性别条件
    public static String getVehicle(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Vehicle, Context.MODE_PRIVATE);
        String vehicle=sharedPreferences.getString(strkey,"");
        return  vehicle;
    }

    //设置开始时间
    public static void setStart(Context context,String strKey,String start){
        // Start and stop times live in two files and nothing here relates one to the other, so a
        // caller needs the same key for both to pair them.
        SharedPreferences activityPreferences =context.getSharedPreferences(Start, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,start);
        editor.commit();
    }

    //获取开始时间
    public static String getStart(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Start, Context.MODE_PRIVATE);
        String start=sharedPreferences.getString(strkey,"");
        return  start;
    }

    //设置结束时间
    public static void setStop(Context context,String strKey,String stop){
        SharedPreferences activityPreferences =context.getSharedPreferences(Stop, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,stop);
        editor.commit();
    }

    //获取结束时间
    public static String getStop(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Stop, Context.MODE_PRIVATE);
        String stop=sharedPreferences.getString(strkey,"");
        return  stop;
    }

    //设置需求
    public static void setDemand(Context context,String strKey,String demand){
        // The demand text is stored unchanged, and null removes the key, as in the other unguarded
        // setters.
        SharedPreferences activityPreferences =context.getSharedPreferences(Demand, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,demand);
        editor.commit();
    }

    //获取需求
    public static String getDemand(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Demand, Context.MODE_PRIVATE);
        String demand=sharedPreferences.getString(strkey,"");
        return  demand;
    }


    //设置推送的regid
    public static void setRegId(Context context,String strKey,String regid){
        // The regId file is shared with setState and setOwnerType, which use the fixed keys State
        // and OwnerType. Passing either word as strKey here would overwrite the login state or the
        // owner type.
        SharedPreferences activityPreferences =context.getSharedPreferences(RegId, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString(strKey,regid);
        editor.commit();
    }

    //获取推送的regid
    public static String getRegId(Context context ,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(RegId, Context.MODE_PRIVATE);
        String regid=sharedPreferences.getString(strkey,"");
        return  regid;
    }

    //获取登录状态，未保存时为空字符串
    public static String getState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RegId, Context.MODE_PRIVATE);
        // The key is fixed, so the app keeps a single login state rather than one per caller key.
        String result = sharedPreferences.getString("State","");
        return result;
    }
    //设置登录状态
    public static void setState(Context context,String state){
        SharedPreferences activityPreferences =context.getSharedPreferences(RegId, Context.MODE_PRIVATE);
        // This also makes the static editor point at the regId file. A following
        // clearLinkmanphoneOrName, with no other setter in between, empties the push ids, login
        // state and owner type together.
        editor=activityPreferences.edit();
        editor.putString("State",state);
        editor.commit();
    }

    //获取保存的ownertype类型
    public static String getOwnerType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RegId, Context.MODE_PRIVATE);
        // The OwnerType key sits in the same regId file as the login state, so both share that
        // file's clearing and key-collision rules.
        String OwnerType = sharedPreferences.getString("OwnerType","");
        return OwnerType;
    }
    //保存ownertype类型
    public static void setOwnerType(Context context,String OwnerType){
        // A null OwnerType removes the entry, after which getOwnerType returns "".
        SharedPreferences activityPreferences =context.getSharedPreferences(RegId, Context.MODE_PRIVATE);
        editor=activityPreferences.edit();
        editor.putString("OwnerType",OwnerType);
        editor.commit();
    }
}
