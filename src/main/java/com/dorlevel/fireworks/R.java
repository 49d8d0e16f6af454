package com.dorlevel.fireworks;

public final class R {
    public static final class anim {
        public static final int zoombuttonka_3 = 0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int backgr = 0x7f020000;
        public static final int banned_3 = 0x7f020001;
        public static final int bgn10_3 = 0x7f020002;
        public static final int bgn1_3 = 0x7f020003;
        public static final int bgn2_3 = 0x7f020004;
        public static final int bgn3_3 = 0x7f020005;
        public static final int bgn4_3 = 0x7f020006;
        public static final int bgn5_3 = 0x7f020007;
        public static final int bgn6_3 = 0x7f020008;
        public static final int bgn7_3 = 0x7f020009;
        public static final int bgn8_3 = 0x7f02000a;
        public static final int bgn9_3 = 0x7f02000b;
        public static final int bigcor1_3 = 0x7f02000c;
        public static final int bigcor_3 = 0x7f02000d;
        public static final int buttgeneric_3 = 0x7f02000e;
        public static final int destbut_3 = 0x7f02000f;
        public static final int exit_3 = 0x7f020010;
        public static final int fwk1_3 = 0x7f020011;
        public static final int fwk2_3 = 0x7f020012;
        public static final int fwk3_3 = 0x7f020013;
        public static final int fwk4_3 = 0x7f020014;
        public static final int fwk5_3 = 0x7f020015;
        public static final int ic_launcher = 0x7f020016;
        public static final int mydesi_3 = 0x7f020017;
        public static final int mydesi_transp_3 = 0x7f020018;
        public static final int per_ads = 0x7f020019;
        public static final int plumbi_3 = 0x7f02001a;
        public static final int port_bgn10_3 = 0x7f02001b;
        public static final int port_bgn1_3 = 0x7f02001c;
        public static final int port_bgn2_3 = 0x7f02001d;
        public static final int port_bgn3_3 = 0x7f02001e;
        public static final int port_bgn4_3 = 0x7f02001f;
        public static final int port_bgn5_3 = 0x7f020020;
        public static final int port_bgn6_3 = 0x7f020021;
        public static final int port_bgn7_3 = 0x7f020022;
        public static final int port_bgn8_3 = 0x7f020023;
        public static final int port_bgn9_3 = 0x7f020024;
        public static final int set_3 = 0x7f020025;
        public static final int sinisbut_3 = 0x7f020026;
        public static final int thumb_3 = 0x7f020027;
        public static final int tochoosback_3 = 0x7f020028;
    }
    public static final class id {
        public static final int ad1exit_3 = 0x7f080008;
        public static final int ad2exit_3 = 0x7f080009;
        public static final int ad3exit_3 = 0x7f08000b;
        public static final int ad4exit_3 = 0x7f08000c;
        public static final int ad5exit_3 = 0x7f08000e;
        public static final int ad6exit_3 = 0x7f08000f;
        public static final int bored = 0x7f080016;
        public static final int checkBox = 0x7f080021;
        public static final int chooseback = 0x7f080003;
        public static final int chooseback_2 = 0x7f080023;
        public static final int chooseback_3 = 0x7f080000;
        public static final int choosebackground_3 = 0x7f080025;
        public static final int deafult_3 = 0x7f08001d;
        public static final int destra_3 = 0x7f080026;
        public static final int doubleclick_3 = 0x7f080002;
        public static final int entryback_03 = 0x7f080010;
        public static final int image_home = 0x7f080004;
        public static final int more_3 = 0x7f080013;
        public static final int nothanks_home = 0x7f080005;
        public static final int ok_doubleclick_3 = 0x7f080001;
        public static final int rate = 0x7f080015;
        public static final int scene_3 = 0x7f080024;
        public static final int seekBar2_3 = 0x7f08001f;
        public static final int seekBar3_3 = 0x7f080020;
        public static final int set_3 = 0x7f080011;
        public static final int setback_3 = 0x7f08001c;
        public static final int settings_3 = 0x7f080012;
        public static final int share_3 = 0x7f080014;
        public static final int showthis_3 = 0x7f080017;
        public static final int sinistra_3 = 0x7f080027;
        public static final int soundtext = 0x7f080019;
        public static final int tableLayout_3 = 0x7f080006;
        public static final int tableRow1 = 0x7f080007;
        public static final int tableRow2 = 0x7f08000a;
        public static final int tableRow3 = 0x7f08000d;
        public static final int textbutton2_3 = 0x7f08001b;
        public static final int textbutton3_3 = 0x7f08001e;
        public static final int txt2_3 = 0x7f080018;
        public static final int txt3_3 = 0x7f08001a;
        public static final int whatsnext = 0x7f080022;
    }
    public static final class layout {
        public static final int dopioclick_3 = 0x7f030000;
        public static final int exitads_home_3 = 0x7f030001;
        public static final int exitads_net_3 = 0x7f030002;
        public static final int hyrja_3 = 0x7f030003;
        public static final int perlivewall_3 = 0x7f030004;
        public static final int preferencat_3 = 0x7f030005;
        public static final int prefs = 0x7f030006;
        public static final int zgjidhbck_3 = 0x7f030007;
    }
    public static final class raw {
        public static final int bom = 0x7f050000;
        public static final int whistle = 0x7f050001;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int Theme_Transparent = 0x7f070002;
    }
}
