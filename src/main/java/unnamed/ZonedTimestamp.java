package unnamed;

import androidx.annotation.Nullable;

import java.util.TimeZone;

/**
 * A pair of an optional timestamp and an optional time zone.
 */
public class ZonedTimestamp {
    /**
     * The empty ZonedTimestamp object.
     */
    public static final ZonedTimestamp EMPTY = new ZonedTimestamp(null, null);

    /**
     * The timestamp.
     */
    @Nullable
    public final Long millis;

    /**
     * The time zone.
     */
    @Nullable
    public final TimeZone timeZone;

    /**
     * Either field may be null on its own, and EMPTY has both null. Long rather than long keeps an
     * absent timestamp distinct from 0.
     */
    public ZonedTimestamp(@Nullable Long millis, @Nullable TimeZone timeZone) {
        this.millis = millis;
        this.timeZone = timeZone;
    }
}
