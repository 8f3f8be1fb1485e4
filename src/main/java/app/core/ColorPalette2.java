/*
 * Holds named colour constants, grouped by palette prefix: red, neutral, grayViolet, violet,
 * dustyViolet and rose. Each constant is the long that c16.d returns for three channel arguments
 * in the 0–255 range. Field initializers and static blocks run together in file order when the
 * class initializes, so every c16.d call in the static blocks runs at that time too. The class is
 * abstract and has only static members, so it is used only through its fields.
 */
package app.core;

import app.core.c16;

// Fields are named by their palette and RGB hex value.
public abstract class ColorPalette2 {
    /**
     * This is a compile-time constant int, so reading it does not make the class initialize and
     * does not run any of the c16.d calls below.
     */
    public static final int defaultValue = 0;

    static {
        // Static blocks and field initializers run interleaved in textual order, so moving a block
        // changes when its c16.d calls happen relative to the fields around it.
        c16.d(0, 0, 0);
        c16.d(0, 0, 0);
    }

    /**
     * The name's suffix is the three arguments in hex: 65, 14 and 11 give 41, 0E and 0B.
     */
    public static final long red410E0B = c16.d(65, 14, 11);
    /**
     * This has the same arguments as neutralFFFFFF, violetFFFFFF, dustyVioletFFFFFF and
     * roseFFFFFF, so the values are equal and only the prefix differs.
     */
    public static final long redFFFFFF = c16.d(255, 255, 255);

    static {
        c16.d(96, 20, 16);
    }

    public static final long red8C1D18 = c16.d(140, 29, 24);
    public static final long redB3261E = c16.d(179, 38, 30);

    static {
        c16.d(220, 54, 46);
        c16.d(228, 105, 98);
        c16.d(236, 146, 142);
        c16.d(242, 184, 181);
    }

    public static final long redF9DEDC = c16.d(249, 222, 220);

    static {
        c16.d(252, 238, 238);
        c16.d(255, 251, 249);
    }

    public static final long neutral000000 = c16.d(0, 0, 0);
    public static final long neutral1D1B20 = c16.d(29, 27, 32);
    public static final long neutralFFFFFF = c16.d(255, 255, 255);
    public static final long neutral211F26 = c16.d(33, 31, 38);
    public static final long neutral2B2930 = c16.d(43, 41, 48);
    public static final long neutral322F35 = c16.d(50, 47, 53);
    public static final long neutral36343B = c16.d(54, 52, 59);
    public static final long neutral3B383E = c16.d(59, 56, 62);

    static {
        c16.d(72, 70, 76);
    }

    /**
     * Neutral fields are not declared in value order: 0F0D13 and 141218 come after 3B383E, so
     * declaration order cannot stand in for lightness.
     */
    public static final long neutral0F0D13 = c16.d(15, 13, 19);

    static {
        c16.d(96, 93, 100);
        c16.d(121, 118, 125);
    }

    public static final long neutral141218 = c16.d(20, 18, 24);

    static {
        c16.d(147, 143, 150);
        c16.d(174, 169, 177);
        c16.d(202, 197, 205);
    }

    public static final long neutralDED8E1 = c16.d(222, 216, 225);
    public static final long neutralE6E0E9 = c16.d(230, 224, 233);
    public static final long neutralECE6F0 = c16.d(236, 230, 240);
    public static final long neutralF3EDF7 = c16.d(243, 237, 247);
    public static final long neutralF5EFF7 = c16.d(245, 239, 247);
    public static final long neutralF7F2FA = c16.d(247, 242, 250);
    public static final long neutralFEF7FF = c16.d(254, 247, 255);

    static {
        c16.d(255, 251, 255);
        c16.d(0, 0, 0);
        c16.d(29, 26, 34);
        c16.d(255, 255, 255);
        c16.d(50, 47, 55);
    }

    public static final long grayViolet49454F = c16.d(73, 69, 79);

    static {
        c16.d(96, 93, 102);
    }

    /**
     * Unlike its neighbours, this name has no hex suffix; its arguments 121, 116 and 126
     * correspond to 79747E.
     */
    public static final long grayMid = c16.d(121, 116, 126);

    static {
        c16.d(147, 143, 153);
        c16.d(174, 169, 180);
    }

    public static final long grayVioletCAC4D0 = c16.d(202, 196, 208);
    public static final long grayVioletE7E0EC = c16.d(231, 224, 236);

    static {
        c16.d(245, 238, 250);
        c16.d(255, 251, 254);
        c16.d(0, 0, 0);
    }

    public static final long violet21005D = c16.d(33, 0, 93);
    public static final long violetFFFFFF = c16.d(255, 255, 255);

    static {
        c16.d(56, 30, 114);
    }

    public static final long violet4F378B = c16.d(79, 55, 139);
    public static final long violet6750A4 = c16.d(103, 80, 164);

    static {
        c16.d(127, 103, 190);
        c16.d(154, 130, 219);
        c16.d(182, 157, 248);
    }

    public static final long violetD0BCFF = c16.d(208, 188, 255);
    public static final long violetEADDFF = c16.d(234, 221, 255);

    static {
        c16.d(246, 237, 255);
        c16.d(255, 251, 254);
        c16.d(0, 0, 0);
    }

    public static final long dustyViolet1D192B = c16.d(29, 25, 43);
    public static final long dustyVioletFFFFFF = c16.d(255, 255, 255);

    static {
        c16.d(51, 45, 65);
    }

    public static final long dustyViolet4A4458 = c16.d(74, 68, 88);
    public static final long dustyViolet625B71 = c16.d(98, 91, 113);

    static {
        c16.d(122, 114, 137);
        c16.d(149, 141, 165);
        c16.d(176, 167, 192);
        c16.d(204, 194, 220);
    }

    public static final long dustyVioletE8DEF8 = c16.d(232, 222, 248);

    static {
        c16.d(246, 237, 255);
        c16.d(255, 251, 254);
        c16.d(0, 0, 0);
    }

    public static final long rose31111D = c16.d(49, 17, 29);
    public static final long roseFFFFFF = c16.d(255, 255, 255);

    static {
        c16.d(73, 37, 50);
    }

    public static final long rose633B48 = c16.d(99, 59, 72);
    public static final long rose7D5260 = c16.d(125, 82, 96);

    static {
        c16.d(152, 105, 119);
        c16.d(181, 131, 146);
        c16.d(210, 157, 172);
        c16.d(239, 184, 200);
    }

    public static final long roseFFD8E4 = c16.d(255, 216, 228);

    static {
        c16.d(255, 236, 241);
        c16.d(255, 251, 250);
        c16.d(255, 255, 255);
    }
}
