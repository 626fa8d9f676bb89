package com.privevio.seymen.SmartSofaBLE;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int colorAccent=0x7f040000;
        public static final int colorPrimary=0x7f040001;
        public static final int colorPrimaryDark=0x7f040002;
    }
    public static final class drawable {
        public static final int asagi=0x7f020000;
        public static final int bellalogoand=0x7f020001;
        public static final int cell_shape=0x7f020002;
        public static final int exit=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int logo_small=0x7f020005;
        public static final int settings=0x7f020006;
        public static final int shape=0x7f020007;
        public static final int shapeblue=0x7f020008;
        public static final int talk=0x7f020009;
        public static final int yukari=0x7f02000a;
    }
    public static final class id {
        public static final int btn_Reset=0x7f070017;
        public static final int btn_Submit=0x7f070016;
        public static final int btn_close_thebed=0x7f070004;
        public static final int btn_open_thebed=0x7f070002;
        public static final int btn_talk=0x7f070003;
        public static final int connection_state=0x7f070001;
        public static final int device_address=0x7f070007;
        public static final int device_name=0x7f070006;
        public static final int img_logo=0x7f070018;
        public static final int menu_connect=0x7f07001a;
        public static final int menu_disconnect=0x7f07001b;
        public static final int menu_exit=0x7f07001d;
        public static final int menu_refresh=0x7f070019;
        public static final int menu_scan=0x7f07001e;
        public static final int menu_settings=0x7f07001c;
        public static final int menu_stop=0x7f07001f;
        public static final int tbl_edt1=0x7f07000a;
        public static final int tbl_edt2=0x7f07000c;
        public static final int tbl_edt3=0x7f07000e;
        public static final int tbl_edt4=0x7f070011;
        public static final int tbl_edt5=0x7f070013;
        public static final int tbl_edt6=0x7f070015;
        public static final int tbl_txt0=0x7f070008;
        public static final int tbl_txt00=0x7f07000f;
        public static final int tbl_txt1=0x7f070009;
        public static final int tbl_txt2=0x7f07000b;
        public static final int tbl_txt3=0x7f07000d;
        public static final int tbl_txt4=0x7f070010;
        public static final int tbl_txt5=0x7f070012;
        public static final int tbl_txt6=0x7f070014;
        public static final int textView=0x7f070005;
        public static final int txt_status=0x7f070000;
    }
    public static final class layout {
        public static final int actionbar_indeterminate_progress=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int listitem_device=0x7f030002;
        public static final int settings=0x7f030003;
        public static final int splash=0x7f030004;
    }
    public static final class menu {
        public static final int gatt_services=0x7f060000;
        public static final int main=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int app_title=0x7f050001;
        public static final int ble_not_supported=0x7f050002;
        public static final int btn_reset=0x7f050003;
        public static final int btn_save=0x7f050004;
        public static final int connected=0x7f050005;
        public static final int disconnected=0x7f050006;
        public static final int error=0x7f050007;
        public static final int error_bluetooth_not_supported=0x7f050008;
        public static final int label_data=0x7f050009;
        public static final int label_device_address=0x7f05000a;
        public static final int label_state=0x7f05000b;
        public static final int label_status=0x7f05000c;
        public static final int label_version=0x7f05000d;
        public static final int lbl_cammand1=0x7f05000e;
        public static final int lbl_cammand2=0x7f05000f;
        public static final int lbl_cammand3=0x7f050010;
        public static final int lbl_cammand4=0x7f050011;
        public static final int lbl_cammand5=0x7f050012;
        public static final int lbl_cammand6=0x7f050013;
        public static final int lbl_edt1=0x7f050014;
        public static final int lbl_edt2=0x7f050015;
        public static final int lbl_edt3=0x7f050016;
        public static final int lbl_edt4=0x7f050017;
        public static final int lbl_edt5=0x7f050018;
        public static final int lbl_edt6=0x7f050019;
        public static final int lbl_yatakac=0x7f05001a;
        public static final int lbl_yatakkapat=0x7f05001b;
        public static final int menu_connect=0x7f05001c;
        public static final int menu_disconnect=0x7f05001d;
        public static final int menu_exit=0x7f05001e;
        public static final int menu_scan=0x7f05001f;
        public static final int menu_settings=0x7f050020;
        public static final int menu_stop=0x7f050021;
        public static final int no_data=0x7f050022;
        public static final int ok=0x7f050023;
        public static final int save=0x7f050024;
        public static final int speech_not_supported=0x7f050025;
        public static final int speech_prompt=0x7f050026;
        public static final int title_devices=0x7f050027;
        public static final int unknown_characteristic=0x7f050028;
        public static final int unknown_device=0x7f050029;
        public static final int unknown_service=0x7f05002a;
    }
}
