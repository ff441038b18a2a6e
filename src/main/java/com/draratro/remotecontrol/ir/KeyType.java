/*
 * Maps every remote-control key to a fixed integer code and converts between the two. The
 * constants fall into bands by code: general keys 1–137, a second band 176–244, more general keys
 * 301–372, deprecated keys 451–458, a vendor band 501–577 and custom slots 1000–1088. valueOf(int)
 * turns a code back into a constant by scanning a cached array of all constants, and value() gives
 * the code of a constant. The static section bounds name the first and last constant of each band.
 * isCustom tests membership with EnumSet.range, which follows declaration order rather than codes,
 * so the order of constants matters as much as their numbers.
 */
package com.draratro.remotecontrol.ir;

import java.util.EnumSet;

/**
 * This class defines Key Type  class, which is used by many other RM classes as data types for key type;
 * all these Key Type are used as formal parameters in RM interfaces.
 */
public enum KeyType {

    /** none */
    IR_KEY_NONE(0),
    /** "Power Toggle" */
    IR_KEY_POWER_TOGGLE(1),
    /** "Power On" */
    IR_KEY_POWER_ON(2),
    /** "Power Off" */
    IR_KEY_POWER_OFF(3),
    /** "Channel Up" */
    IR_KEY_CHANNEL_UP(4),
    /** "Channel Down" */
    IR_KEY_CHANNEL_DOWN(5),
    /** "Volume Up" */
    IR_KEY_VOLUME_UP(6),
    /** "Volume Down" */
    IR_KEY_VOLUME_DOWN(7),
    /** "Muting" */
    IR_KEY_MUTING(8),
    /** "Enter" */
    IR_KEY_ENTER(19),
    /** "100" */
    IR_KEY_OVER_100(20),
    /** "Last Channel" */
    IR_KEY_LAST_CHANNEL(21),
    /** "Input" */
    IR_KEY_INPUT(22),
    /** "External" */
    IR_KEY_EXTERNAL(23),
    /** "Play" */
    IR_KEY_PLAY(24),
    /** "Stop" */
    IR_KEY_STOP(25),
    /** "Pause" */
    IR_KEY_PAUSE(26),
    /** "Rewind" */
    IR_KEY_REWIND(27),
    /** "Fast Forward" */
    IR_KEY_FAST_FORWARD(28),
    /** "Record" */
    IR_KEY_RECORD(29),
    /** "Skip Forward" */
    IR_KEY_SKIP_FORWARD(30),
    /** "Skip Reverse" */
    IR_KEY_SKIP_REVERSE(31),
    /** "Return To Live" */
    IR_KEY_RETURN_TO_LIVE(32),
    /** "Menu" */
    IR_KEY_MENU(33),
    /** "Setup Menu" */
    IR_KEY_SETUP_MENU(34),
    /** "Program Guide(Menu)" */
    IR_KEY_GUIDE(35),
    /** "Exit" */
    IR_KEY_EXIT(36),
    /** "Back" */
    IR_KEY_BACK(37),
    /** "Cursor Up" */
    IR_KEY_CURSOR_UP(38),
    /** "Cursor Down" */
    IR_KEY_CURSOR_DOWN(39),
    /** "Cursor Left" */
    IR_KEY_CURSOR_LEFT(40),
    /** "Cursor Right" */
    IR_KEY_CURSOR_RIGHT(41),
    /** "Menu Select" */
    IR_KEY_MENU_SELECT(42),
    /** "Page Up" */
    IR_KEY_PAGE_UP(43),
    /** "Page Down" */
    IR_KEY_PAGE_DOWN(44),
    /** "Favorite" */
    IR_KEY_FAVORITE(45),
    /** "Display/Info" */
    IR_KEY_DISPLAY_INFO(46),
    /** "Format/Aspect" */
    IR_KEY_FORMAT_ASPECT(47),
    /** "Closed Caption" */
    IR_KEY_SAP_CC(48),
    /** "Surround" */
    IR_KEY_SURROUND(49),
    /** "Slow" */
    IR_KEY_SLOW(50),
    /** "Delimiter" */
    IR_KEY_DELIMITER(51),
    /** "Random" */
    IR_KEY_RANDOM(52),
    /** "PIP" Picture in Picture */
    IR_KEY_PIP_ON_OFF(53),

    /**
     * The picture-in-picture group runs on without gaps from IR_KEY_PIP_ON_OFF at 53 to
     * IR_KEY_PIP_MULTI at 61. Codes 9 to 18 between IR_KEY_MUTING and IR_KEY_ENTER are unused, so
     * valueOf maps them to IR_KEY_NONE.
     */
    IR_KEY_PIP_OFF(54),

    IR_KEY_PIP_FREEZE(55),

    IR_KEY_PIP_SWAP(56),

    IR_KEY_PIP_MOVE(57),

    IR_KEY_PIP_INPUT(58),

    IR_KEY_PIP_CHANNEL_UP(59),

    IR_KEY_PIP_CHANNEL_DOWN(60),

    IR_KEY_PIP_MULTI(61),

    /**
     * Discrete input selectors take codes 62 through 71, ending with the component and RGB
     * variants.
     */
    IR_KEY_DISCREET_INPUT_1(62),

    IR_KEY_DISCREET_INPUT_2(63),

    IR_KEY_DISCREET_INPUT_3(64),

    IR_KEY_DISCREET_INPUT_4(65),

    IR_KEY_DISCREET_INPUT_5(66),

    IR_KEY_DISCREET_INPUT_6(67),

    IR_KEY_DISCREET_INPUT_TV_COMPONENT(68),

    IR_KEY_DISCREET_INPUT_SAT_SVIDEO(69),

    IR_KEY_DISCREET_INPUT_AV_TUNER(70),

    IR_KEY_DISCREET_INPUT_AUX_RGB(71),

    IR_KEY_CHANNEL_LIST(72),

    /**
     * HDMI 1 to 4 take 73 to 76, but IR_KEY_HDMI5 sits at 81 after the four colour keys. Code
     * arithmetic such as 72 + n therefore only works for n from 1 to 4.
     */
    IR_KEY_HDMI1(73),

    IR_KEY_HDMI2(74),

    IR_KEY_HDMI3(75),

    IR_KEY_HDMI4(76),

    IR_KEY_RED(77),

    IR_KEY_GREEN(78),

    IR_KEY_YELLOW(79),

    IR_KEY_BLUE(80),

    /**
     * Code 81 here continues the HDMI numbering begun at 73–76, after the colour keys at 77–80.
     */
    IR_KEY_HDMI5(81),

    IR_KEY_A(82),

    IR_KEY_B(83),

    IR_KEY_C(84),

    IR_KEY_D(85),

    IR_KEY_WEBorINTERNET(86),

    IR_KEY_WIDGETSorAPPS(87),

    IR_KEY_LINK_DEVICE(88),

    IR_KEY_THREE_D_VIDEO(89),

    IR_KEY_PICTURE_MODE(90),

    IR_KEY_SOUND_MODE(91),

    IR_KEY_CLEARorCANCEL(92),

    IR_KEY_STANDBY(93),

    IR_KEY_SLEEP(94),

    IR_KEY_OPENorCLOSE(95),

    IR_KEY_PVR_MENU(96),

    IR_KEY_POPUP_MENU(97),

    IR_KEY_TITLE_TOP_MENU(98),

    IR_KEY_QUICK_SKIP(99),

    IR_KEY_INSTANT_REPLAY(100),

    IR_KEY_DAY_PLUS(101),

    IR_KEY_DAY_MINUS(102),

    IR_KEY_SUBTITLE(103),

    IR_KEY_RECORD_SPEED(104),

    IR_KEY_RECORDINGS(105),

    IR_KEY_TEXT_ON_OFF(106),

    IR_KEY_TEXT_OFF(107),

    IR_KEY_TEXT_HOLD(108),

    IR_KEY_TEXT_MIX(109),

    IR_KEY_TEXT_EXPAND(110),

    IR_KEY_TIME(111),

    IR_KEY_TEXT_UPDATE(112),

    IR_KEY_TEXT_INDEX_BOOKMARK(113),

    IR_KEY_TEXT_REVEAL(114),

    IR_KEY_WHITE(115),

    IR_KEY_PURPLE(116),

    IR_KEY_TVorDTV(117),

    IR_KEY_DTV(118),

    IR_KEY_ATV(119),

    IR_KEY_SWITCH_1DIGITor2DIGIT(120),

    IR_KEY_HOME(121),

    IR_KEY_INTERACTIVE(122),

    IR_KEY_SERVICES(123),

    IR_KEY_BLU_RAY(124),

    IR_KEY_PC(125),

    IR_KEY_COMPONENT_1(126),

    IR_KEY_COMPONENT_2(127),

    IR_KEY_COMPONENT_3(128),

    IR_KEY_DVI_1(129),

    IR_KEY_DVI_2(130),

    /** "Game" */
    IR_KEY_GAME(131),
    /**  "Aux 2" */
    IR_KEY_AUX_2(132),
    /**  "Aux 3" */
    IR_KEY_AUX_3(133),
    /**  "Netflix" */
    IR_KEY_NETFLIX(134),
    /**  "Vu-Du" */
    IR_KEY_VUDU(135),

    IR_KEY_HELP(136),


    /**
     * IR_KEY_RECORD_STOP is GLOBAL_KEY_SECTION1_END. A constant declared after it but before
     * IR_KEY_SD falls outside that named range, and codes 138 to 175 are unused.
     */
    IR_KEY_RECORD_STOP(137),

    /** "SD" */
    IR_KEY_SD(176),
    /** "DATA" */
    IR_KEY_DATA(179),

    /**
     * Codes 177 and 178 are skipped between IR_KEY_SD and IR_KEY_DATA, so valueOf returns
     * IR_KEY_NONE for them.
     */
    IR_KEY_ANALOG_TERREST(180),

    IR_KEY_DIGITAL_TERREST(181),

    IR_KEY_BROADCAST_SAT(182),

    IR_KEY_COM_SAT(183),

    IR_KEY_TUNER_SELECT(184),

    /**
     * The twelve analog slots take 185–196, so slot n has code 184 + n. For example,
     * IR_KEY_ANALOG_5 is 189.
     */
    IR_KEY_ANALOG_1(185),
    IR_KEY_ANALOG_2(186),
    IR_KEY_ANALOG_3(187),
    IR_KEY_ANALOG_4(188),
    IR_KEY_ANALOG_5(189),
    IR_KEY_ANALOG_6(190),
    IR_KEY_ANALOG_7(191),
    IR_KEY_ANALOG_8(192),
    IR_KEY_ANALOG_9(193),
    IR_KEY_ANALOG_10(194),
    IR_KEY_ANALOG_11(195),
    IR_KEY_ANALOG_12(196),

    /**
     * The digital slots follow at 197–208, so slot n has code 196 + n.
     */
    IR_KEY_DIGITAL_1(197),
    IR_KEY_DIGITAL_2(198),
    IR_KEY_DIGITAL_3(199),
    IR_KEY_DIGITAL_4(200),
    IR_KEY_DIGITAL_5(201),
    IR_KEY_DIGITAL_6(202),
    IR_KEY_DIGITAL_7(203),
    IR_KEY_DIGITAL_8(204),
    IR_KEY_DIGITAL_9(205),
    IR_KEY_DIGITAL_10(206),
    IR_KEY_DIGITAL_11(207),
    IR_KEY_DIGITAL_12(208),

    /**
     * The first satellite series takes 209–220, with slot n at code 208 + n.
     */
    IR_KEY_BROADCAST_SAT_1(209),
    IR_KEY_BROADCAST_SAT_2(210),
    IR_KEY_BROADCAST_SAT_3(211),
    IR_KEY_BROADCAST_SAT_4(212),
    IR_KEY_BROADCAST_SAT_5(213),
    IR_KEY_BROADCAST_SAT_6(214),
    IR_KEY_BROADCAST_SAT_7(215),
    IR_KEY_BROADCAST_SAT_8(216),
    IR_KEY_BROADCAST_SAT_9(217),
    IR_KEY_BROADCAST_SAT_10(218),
    IR_KEY_BROADCAST_SAT_11(219),
    IR_KEY_BROADCAST_SAT_12(220),

    /**
     * The second satellite series takes 221–232, with slot n at code 220 + n.
     */
    IR_KEY_COMM_SAT_1(221),
    IR_KEY_COMM_SAT_2(222),
    IR_KEY_COMM_SAT_3(223),
    IR_KEY_COMM_SAT_4(224),
    IR_KEY_COMM_SAT_5(225),
    IR_KEY_COMM_SAT_6(226),
    IR_KEY_COMM_SAT_7(227),
    IR_KEY_COMM_SAT_8(228),
    IR_KEY_COMM_SAT_9(229),
    IR_KEY_COMM_SAT_10(230),
    IR_KEY_COMM_SAT_11(231),
    IR_KEY_COMM_SAT_12(232),
    /**
     * These single keys continue the band up to IR_KEY_CHAPTER_MARK at 244, which is
     * JP_MARKET_KEY_SECTION_END. Codes 245 to 300 are unused.
     */
    IR_KEY_PROGRAM_INFROMATION(233),
    IR_KEY_PROGRAM_NAVIGATION(234),
    IR_KEY_VIEW_RECORDING_SCHEDULES(235),
    IR_KEY_DELETE(236),
    IR_KEY_ROTATE_RIGHT(237),
    IR_KEY_ROTATE_LEFT(238),
    IR_KEY_ROTATE_CENTER(239),
    IR_KEY_SKYPE(240),
    IR_KEY_TIME_SLIP(241),
    IR_KEY_RADIO_TVorRADIO(242),
    IR_KEY_COUNTER_PROGRAM(243),
    IR_KEY_CHAPTER_MARK(244),

    /**
     * The third band starts at 301. Digits 1 to 9 map to 300 + d, but IR_KEY_DIGIT_0 is 310 rather
     * than 300, and 11 and 12 follow at 311 and 312.
     */
    IR_KEY_DIGIT_1(301),
    IR_KEY_DIGIT_2(302),
    IR_KEY_DIGIT_3(303),
    IR_KEY_DIGIT_4(304),
    IR_KEY_DIGIT_5(305),
    IR_KEY_DIGIT_6(306),
    IR_KEY_DIGIT_7(307),
    IR_KEY_DIGIT_8(308),
    IR_KEY_DIGIT_9(309),
    IR_KEY_DIGIT_0(310),
    IR_KEY_DIGIT_11(311),
    IR_KEY_DIGIT_12(312),
    /**
     * The ten source selectors take 313–322, so source n has code 312 + n.
     */
    IR_KEY_SOURCE_1(313),
    IR_KEY_SOURCE_2(314),
    IR_KEY_SOURCE_3(315),
    IR_KEY_SOURCE_4(316),
    IR_KEY_SOURCE_5(317),
    IR_KEY_SOURCE_6(318),
    IR_KEY_SOURCE_7(319),
    IR_KEY_SOURCE_8(320),
    IR_KEY_SOURCE_9(321),
    IR_KEY_SOURCE_10(322),
    IR_KEY_VOD(323),
    IR_KEY_DSP_MODE(324),
    IR_KEY_RAISE(325),
    IR_KEY_LOWER(326),
    IR_KEY_TEMP_UP(327),
    IR_KEY_TEMP_DOWN(328),
    IR_KEY_ANGLE(329),
    IR_KEY_BRIGHT(330),
    IR_KEY_CD(331),
    IR_KEY_TUNER(332),
    IR_KEY_DVD_LD(333),
    IR_KEY_TAPE_MD(334),
    IR_KEY_VID1_VCR(335),
    IR_KEY_VID2_TV(336),
    IR_KEY_VID3_LD(337),
    IR_KEY_VID4_AUX(338),
    IR_KEY_DAT_CABLE(339),
    IR_KEY_PHONO_SAT(340),
    IR_KEY_IPOD(341),
    IR_KEY_DISK_SELECT_EDIT(342),
    IR_KEY_VCR_DVDorVCR(343),
    IR_KEY_DVD_DVDorVCR(344),
    IR_KEY_WINDOWS(345),
    IR_KEY_MY_MUSIC(346),
    IR_KEY_MY_PICTURES(347),
    IR_KEY_MY_VIDOES(348),
    IR_KEY_USB(349),
    IR_KEY_GROUP(350),
    IR_KEY_INDEX_UP(351),
    IR_KEY_INDEX_DOWN(352),
    IR_KEY_FAN_MODE(353),
    IR_KEY_FAN_TIMER(354),
    IR_KEY_FAN_OSCILLATE(355),
    IR_KEY_FAN_SPEED(356),
    IR_KEY_ALL_ON(357),
    IR_KEY_ALL_OFF(358),

    /**
     * The band continues without gaps from 359 to IR_KEY_CONTINUE at 372, which is
     * GLOBAL_KEY_SECTION2_END.
     */
    IR_KEY_HDD(359),
    IR_KEY_TVorRADIO(360),
    IR_KEY_AorB(361),
    IR_KEY_TRACK(362),
    IR_KEY_DIM(363),
    IR_KEY_LIGHT(364),
    IR_KEY_PRESET_UP(365),
    IR_KEY_PRESET_DOWN(366),
    IR_KEY_BAND_FMorAM(367),
    IR_KEY_REPEAT(368),
    IR_KEY_SEARCH(369),
    IR_KEY_THUMBS_UP(370),
    IR_KEY_THUMBS_DOWN(371),
    IR_KEY_CONTINUE(372),

    /**
     * The eight deprecated keys take 451–458. They stay inside the PRESET_KEYS range because that
     * range runs by declaration order from section 1 to the end of the vendor band.
     */
    IR_KEY_DEPRECATED__SOUND_FIELD(451),
    IR_KEY_DEPRECATED__DISK_UP(452),
    IR_KEY_DEPRECATED__DISK_DOWN(453),
    IR_KEY_DEPRECATED__ADJUST_UP(454),
    IR_KEY_DEPRECATED__ADJUST_DOWN(455),
    IR_KEY_DEPRECATED__INSTANT_REPLAY(456),
    IR_KEY_DEPRECATED__PROGRAM(457),
    IR_KEY_DEPRECATED__REC_PAUSE(458),
    /**
     * Section for SONY
     */
    IR_KEY_SONY_ALARM(501),
    /**
     * The vendor band is contiguous from 501 to 572. Codes 573 and 574 are then skipped before
     * IR_KEY_SONY_LENS.
     */
    IR_KEY_SONY_ALBUM(502),
    IR_KEY_SONY_ALBUM_MINUS(503),
    IR_KEY_SONY_ALBUM_PLUS(504),
    IR_KEY_SONY_ALL_DISCS(505),
    IR_KEY_SONY_AMP_MENU(506),
    IR_KEY_SONY_ANGLE(507),
    IR_KEY_SONY_ARTIST(508),
    IR_KEY_SONY_CENTER_MINUS(509),
    IR_KEY_SONY_CENTER_PLUS(510),
    IR_KEY_SONY_CHARACTER(511),
    IR_KEY_SONY_D_TUNING(512),
    IR_KEY_SONY_DELETE(513),
    IR_KEY_SONY_DIMMER(514),
    IR_KEY_SONY_DISK_SKIP(515),
    IR_KEY_SONY_DMPORT_MENU(516),
    IR_KEY_SONY_DSGX(517),
    IR_KEY_SONY_DYNAMIC_BASS(518),
    IR_KEY_SONY_EQ(519),
    IR_KEY_SONY_FAVORITE_ADD(520),
    IR_KEY_SONY_FAVORITE_CALL(521),
    IR_KEY_SONY_FAVORITE_DEL(522),
    IR_KEY_SONY_FM_MODE(523),
    IR_KEY_SONY_FOLDER_MINUS(524),
    IR_KEY_SONY_FOLDER_PLUS(525),
    IR_KEY_SONY_GUI_MODE(526),
    IR_KEY_SONY_HDMI_OUTPUT(527),
    IR_KEY_SONY_HOME(528),
    IR_KEY_SONY_I_MANUAL(529),
    IR_KEY_SONY_IPOD_MENU(530),
    IR_KEY_SONY_LODNESS(531),
    IR_KEY_SONY_MEGA_BASSS(532),
    IR_KEY_SONY_MEMORY(533),
    IR_KEY_SONY_YEAR(534),
    IR_KEY_SONY_NET_VIDEO(535),
    IR_KEY_SONY_NIGHT(536),
    IR_KEY_SONY_ONE_TOUCH(537),
    IR_KEY_SONY_PARTY(538),
    IR_KEY_SONY_PICTURE_NAVI(539),
    IR_KEY_SONY_PLAY_MODE(540),
    IR_KEY_SONY_PRESET_EQ(541),
    IR_KEY_SONY_QRIOCITY(542),
    IR_KEY_SONY_QUICK_CLICK(543),
    IR_KEY_SONY_SA_CD(544),
    IR_KEY_SONY_SCENE(545),
    IR_KEY_SONY_SLEEP(546),
    IR_KEY_SONY_SOUND_FIELD_MINUS(547),
    IR_KEY_SONY_SOUND_FIELD_PLUS(548),
    IR_KEY_SONY_SUBWOOFER_MINUS(549),
    IR_KEY_SONY_SUBWOOFER_PLUS(550),
    IR_KEY_SONY_SYNC_MENU(551),
    IR_KEY_SONY_SYSTEM(552),
    IR_KEY_SONY_THEATER(553),
    IR_KEY_SONY_THREE_D(554),
    IR_KEY_SONY_TIME(555),
    IR_KEY_SONY_TIMER(556),
    IR_KEY_SONY_TONE(557),
    IR_KEY_SONY_TUNING_MODE(558),
    IR_KEY_SONY_UPPER_LOWER(559),
    IR_KEY_SONY_WIDGETS(560),
    IR_KEY_SONY_X_DJ(561),
    IR_KEY_SONY_MOOD(562),
    IR_KEY_SONY_PIC_MUTING(563),
    IR_KEY_SONY_APA(564),
    IR_KEY_SONY_FREEZE(565),
    IR_KEY_SONY_ZOOM(566),
    IR_KEY_SONY_REVERSE(567),
    IR_KEY_SONY_INFO(568),
    IR_KEY_SONY_MARKER(569),
    IR_KEY_SONY_SYNCHRO_REC(570),
    IR_KEY_SONY_TV_RADIO(571),
    IR_KEY_SONY_TV_DVD(572),

    /**
     * Code 575 follows a gap, so valueOf(573) and valueOf(574) return IR_KEY_NONE.
     */
    IR_KEY_SONY_LENS(575),
    IR_KEY_SONY_TREBLE_MINUS(576),
    /**
     * IR_KEY_SONY_TREBLE_PLUS closes the vendor band and is also PRESET_KEYS_END. Any predefined
     * key added after it would fall outside the preset range unless that bound moves.
     */
    IR_KEY_SONY_TREBLE_PLUS(577),


    /**
     * Section for user customized.
     * If IR code has no standard enum definition, use custom instead.
     * Such as, "LiveView", "Discreet Input modes", "Airplay", "i.Manual", ...
     *
     */
    IR_KEY_CUSTOM_1(1000),
    /**
     * Custom slot n has code 999 + n. For example, IR_KEY_CUSTOM_2 is 1001 and IR_KEY_CUSTOM_89 is
     * 1088.
     */
    IR_KEY_CUSTOM_2(1001),
    IR_KEY_CUSTOM_3(1002),
    IR_KEY_CUSTOM_4(1003),
    IR_KEY_CUSTOM_5(1004),
    IR_KEY_CUSTOM_6(1005),
    IR_KEY_CUSTOM_7(1006),
    IR_KEY_CUSTOM_8(1007),
    IR_KEY_CUSTOM_9(1008),
    IR_KEY_CUSTOM_10(1009),
    IR_KEY_CUSTOM_11(1010),
    IR_KEY_CUSTOM_12(1011),
    IR_KEY_CUSTOM_13(1012),
    IR_KEY_CUSTOM_14(1013),
    IR_KEY_CUSTOM_15(1014),
    IR_KEY_CUSTOM_16(1015),
    IR_KEY_CUSTOM_17(1016),
    IR_KEY_CUSTOM_18(1017),
    IR_KEY_CUSTOM_19(1018),
    IR_KEY_CUSTOM_20(1019),
    IR_KEY_CUSTOM_21(1020),
    IR_KEY_CUSTOM_22(1021),
    IR_KEY_CUSTOM_23(1022),
    IR_KEY_CUSTOM_24(1023),
    IR_KEY_CUSTOM_25(1024),
    IR_KEY_CUSTOM_26(1025),
    IR_KEY_CUSTOM_27(1026),
    IR_KEY_CUSTOM_28(1027),
    IR_KEY_CUSTOM_29(1028),
    IR_KEY_CUSTOM_30(1029),
    IR_KEY_CUSTOM_31(1030),
    IR_KEY_CUSTOM_32(1031),
    IR_KEY_CUSTOM_33(1032),
    IR_KEY_CUSTOM_34(1033),
    IR_KEY_CUSTOM_35(1034),
    IR_KEY_CUSTOM_36(1035),
    IR_KEY_CUSTOM_37(1036),
    IR_KEY_CUSTOM_38(1037),
    IR_KEY_CUSTOM_39(1038),
    IR_KEY_CUSTOM_40(1039),
    IR_KEY_CUSTOM_41(1040),
    IR_KEY_CUSTOM_42(1041),
    IR_KEY_CUSTOM_43(1042),
    IR_KEY_CUSTOM_44(1043),
    IR_KEY_CUSTOM_45(1044),
    IR_KEY_CUSTOM_46(1045),
    IR_KEY_CUSTOM_47(1046),
    IR_KEY_CUSTOM_48(1047),
    IR_KEY_CUSTOM_49(1048),
    IR_KEY_CUSTOM_50(1049),
    IR_KEY_CUSTOM_51(1050),
    IR_KEY_CUSTOM_52(1051),
    IR_KEY_CUSTOM_53(1052),
    IR_KEY_CUSTOM_54(1053),
    IR_KEY_CUSTOM_55(1054),
    IR_KEY_CUSTOM_56(1055),
    IR_KEY_CUSTOM_57(1056),
    IR_KEY_CUSTOM_58(1057),
    IR_KEY_CUSTOM_59(1058),
    IR_KEY_CUSTOM_60(1059),
    IR_KEY_CUSTOM_61(1060),
    IR_KEY_CUSTOM_62(1061),
    IR_KEY_CUSTOM_63(1062),
    IR_KEY_CUSTOM_64(1063),
    IR_KEY_CUSTOM_65(1064),
    IR_KEY_CUSTOM_66(1065),
    IR_KEY_CUSTOM_67(1066),
    IR_KEY_CUSTOM_68(1067),
    IR_KEY_CUSTOM_69(1068),
    IR_KEY_CUSTOM_70(1069),
    IR_KEY_CUSTOM_71(1070),
    IR_KEY_CUSTOM_72(1071),
    IR_KEY_CUSTOM_73(1072),
    IR_KEY_CUSTOM_74(1073),
    IR_KEY_CUSTOM_75(1074),
    IR_KEY_CUSTOM_76(1075),
    IR_KEY_CUSTOM_77(1076),
    IR_KEY_CUSTOM_78(1077),
    IR_KEY_CUSTOM_79(1078),
    IR_KEY_CUSTOM_80(1079),
    IR_KEY_CUSTOM_81(1080),
    IR_KEY_CUSTOM_82(1081),
    IR_KEY_CUSTOM_83(1082),
    IR_KEY_CUSTOM_84(1083),
    IR_KEY_CUSTOM_85(1084),
    IR_KEY_CUSTOM_86(1085),
    IR_KEY_CUSTOM_87(1086),
    IR_KEY_CUSTOM_88(1087),
    /**
     * IR_KEY_CUSTOM_89 is CUSTOM_KEYS_END. isCustom includes it because EnumSet.range is inclusive
     * at both ends.
     */
    IR_KEY_CUSTOM_89(1088);
    
    /**
     * Get a KeyType header by int value; if there is no such value,
     * IR_KEY_NONE will be return.
     *
     * @param value
     * @return IRKeyType
     */
    public static KeyType valueOf(int value) {
        // The scan runs in declaration order over the cached array and returns the first constant
        // whose code matches. If two constants ever shared a code, the one declared earlier would
        // always win. The method overloads the built-in name lookup by taking an int instead of a
        // String.
        for(KeyType key : KeyType.ALL_KEY_TYPE) {
            if (key.value() == value) {
                return key;
            }
        }
        // Every code with no constant, such as 10, 500 or a negative number, falls back to
        // IR_KEY_NONE. This makes an unknown code indistinguishable from a real 0.
        return IR_KEY_NONE;
    }

    /**
     * Section 1: global keyType
     */
    static final KeyType GLOBAL_KEY_SECTION1_START = IR_KEY_POWER_TOGGLE;
    /**
     * The section bounds hold constants, not codes. Any range built from them follows declaration
     * order, so a constant inserted between two bounds joins that section whatever its code.
     */
    static final KeyType GLOBAL_KEY_SECTION1_END = IR_KEY_RECORD_STOP;
    /** Section 2: keyType for JP markets */
    static final KeyType JP_MARKET_KEY_SECTION_START = IR_KEY_SD;
    /**
     * This band covers codes 176 to 244, from IR_KEY_SD to IR_KEY_CHAPTER_MARK.
     */
    static final KeyType JP_MARKET_KEY_SECTION_END = IR_KEY_CHAPTER_MARK;
    /** Section 3: global keyType */
    static final KeyType GLOBAL_KEY_SECTION2_START = IR_KEY_DIGIT_1;
    static final KeyType GLOBAL_KEY_SECTION2_END = IR_KEY_CONTINUE;
    /** Section 4: deprecated keyType */
    static final KeyType DEPRECATED_KEY_SECTION_START = IR_KEY_DEPRECATED__SOUND_FIELD;
    static final KeyType DEPRECATED_KEY_SECTION_END = IR_KEY_DEPRECATED__REC_PAUSE;
    /**
     * Section 5: Sony's keys
     */
    static final KeyType SONY_KEY_SECTION_START = IR_KEY_SONY_ALARM;
    static final KeyType SONY_KEY_SECTION_END = IR_KEY_SONY_TREBLE_PLUS;

    /**
     * Predefined keys
     */
    static final KeyType PRESET_KEYS_START = GLOBAL_KEY_SECTION1_START;
    /**
     * In declaration order this span runs from IR_KEY_POWER_TOGGLE to IR_KEY_SONY_TREBLE_PLUS. It
     * covers every constant except IR_KEY_NONE and the custom block, deprecated keys included.
     */
    static final KeyType PRESET_KEYS_END = SONY_KEY_SECTION_END;
    
    /**
     * Following keys belong to customized field
     */
    static final KeyType CUSTOM_KEYS_START = IR_KEY_CUSTOM_1;
    /**
     * The custom block must stay last and contiguous, or the range in isCustom would pick up or
     * lose constants.
     */
    static final KeyType CUSTOM_KEYS_END = IR_KEY_CUSTOM_89;
    
    /**
     * The integer code is separate from the ordinal. For example, IR_KEY_ENTER has ordinal 9 but
     * value 19.
     */
    private final int mValue;

    /**
     * values() returns a new array on each call, so it is cached once for valueOf. As a static
     * field declared after the constants, it is assigned only once every constant exists.
     */
    private static final KeyType[] ALL_KEY_TYPE = KeyType.values();

    KeyType(int value) {
        // Each constant stores its code once at class initialisation, and the code never changes.
        mValue = value;
    }

    /**
     * value() returns the integer code that valueOf(int) maps back to the same constant, apart
     * from IR_KEY_NONE, which also stands for unknown codes.
     */
    public int value() {
        return mValue;
    }

    /**
     * Check if this KeyType is a Customized KeyType or predefined.
     * If predefined, return false;
     * @param type KeyType
     * @return boolean
     */
    static boolean isCustom(KeyType type) {
        // EnumSet.range needs the start not to come after the end in declaration order, or it
        // throws IllegalArgumentException. The set is rebuilt on every call.
        final EnumSet<KeyType> customRange = EnumSet.range(CUSTOM_KEYS_START, CUSTOM_KEYS_END);
        // For a null argument, EnumSet.contains returns false. Every predefined key also returns
        // false, including IR_KEY_NONE.
        return customRange.contains(type);
    }
}
