/*
 * Groups the SDK's fixed values into nested holder classes and enums that other code reads
 * statically. Nothing here is created or shares state except the URL fields, which are public
 * static and not final, so any code can replace them at runtime. Several enums carry an int that
 * is the value sent or used as an index. Changing a number therefore changes that value while the
 * enum name stays the same.
 */
package norroren.com;

/**
 * Constants shared by the SDK: build type, endpoints, header names, event and feedback cell
 * types, service pause values and direction lookups.
 */
public final class Constant {

    /**
     * Only one build type exists, so any switch on TYPE has a single case.
     */
    public static final class Build {
        public enum TYPE {
            DEV
        }
    }

    /**
     * Where the SDK fetches its encoded configuration base URL. These are settings: they point at
     * the stand-in server on this machine and can be set before Norroren.initialize.
     */
    public static final class URL {
        public static String PROD_CONFIG_URL = "http://localhost:8089/norroren/bootstrap";
        public static String DEV_CONFIG_URL = "http://localhost:8089/norroren/bootstrap?env=dev";
        /** Appended to the decoded base URL; "&apv=" and "&bt=" follow it. */
        public static String CONFIG_URL = "config?platform=android";
    }

    public static final class DEFAULT_VALUE {
        public static final String HEADER_IDENTIFIER = "X-Site-Identifier";
        public static final String HEADER_TOKEN = "X-Token";
        public static final int READ_BLOCK_SIZE = 100;
    }

    public static final class EVENT {
        /**
         * These states declare no numbers, so only the name and the declaration order identify
         * each one.
         */
        public enum STATUS {
            READY_TO_UPLOAD, UPLOADING, UPLOADED, TEMP, FAILED, CREATING
        }

        /** Event types; the value is the "et" code sent with each event. */
        public enum TYPE {
            CLICK(1), CRASH(2), CUSTOM_EVENT(3), DEVICE_ORIENTATION(4), FRAME_SIZE(5), IDENTITY(6),
            MERGE_SESSION(7), NATIVE_DEVICE(8), NATIVE_PAGE_VIEW(9), PINCH(10), RESIZE(11),
            SCROLL_OFFSET(12), SESSION_END(13), SESSION_INTERNAL_PROPERTIES(14), SESSION_PROPERTY(15),
            SESSION_START(16), SHAKE(17), SWIPE(18), USER_PROPERTY(19), VIEW_END(20), VIEW_START(21);

            /**
             * Codes run from 1 to 21 in declaration order, with no gaps and no zero, so ordinal()
             * + 1 equals the value; reordering the list would keep the values but break that
             * equality.
             */
            private final int value;

            TYPE(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public static final class FEEDBACKCELL {
        /** Cell types of the feedback list; the values are its ListView view types. */
        public enum TYPE {
            TITLE(0), SUB_TITLE(1), REQUIRED_FIELDS(2), OPENEND(3), CONTACT_INFO(4), DROP_DOWN(5),
            CHECKBOX(6), RADIO_BUTTON(7), SCALED(8), NPS(9), IMAGE(10), SUBMIT(11), THANK_YOU(12),
            POWERED_BY_NORROREN(13), TYPE_COUNT(14);

            /**
             * Values 0 to 13 are the cell types; TYPE_COUNT is 14, one past the last, which equals
             * the number of cell types declared before it.
             */
            private final int value;

            TYPE(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public static final class NORROREN {
        public enum SERVICE {
            NONE, DATA_AND_SESSION_REPLAY, SESSION_REPLAY
        }

        public enum SCOPE {
            NONE, ALL_SESSIONS
        }
    }

    public static final class ORIENTATION {
        public enum Direction {
            PORTRAIT(0), LANDSCAPE(90), REVERSE_PORTRAIT(180);

            /**
             * Degrees of rotation, which fromAngle matches exactly.
             */
            private final int angle;

            Direction(int angle) {
                this.angle = angle;
            }

            /** An angle that is not one of the right angles above counts as portrait. */
            public static Direction fromAngle(int angle) {
                // Linear scan over the three values: for example 90 gives LANDSCAPE, while 270 has
                // no entry and also falls through to PORTRAIT.
                for (Direction direction : values()) {
                    if (direction.angle == angle) {
                        return direction;
                    }
                }
                return PORTRAIT;
            }
        }
    }

    public static final class SWIPE {
        public enum Direction {
            UP(1), DOWN(2), LEFT(3), RIGHT(4);

            private final int value;

            Direction(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }

            /**
             * Maps an angle in [0, 360) (0 pointing right, 90 up) to the nearest of the four
             * directions.
             */
            public static Direction get(double angle) {
                // Lower bounds are inclusive, so 45 gives UP, 135 LEFT and 225 DOWN. An angle of
                // 315, anything from 0 to under 45, negative angles and 360 or more reach no
                // branch and give RIGHT.
                if (angle >= 45 && angle < 135) {
                    return UP;
                } else if (angle >= 135 && angle < 225) {
                    return LEFT;
                } else if (angle >= 225 && angle < 315) {
                    return DOWN;
                }
                return RIGHT;
            }
        }
    }
}
