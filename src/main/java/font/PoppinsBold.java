/*
 * TextView subclass set to Poppins Bold: each constructor finishes TextView's setup first and then
 * calls init, whose typeface from assets overrides any typeface the XML attributes provided.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class PoppinsBold extends TextView {

    public PoppinsBold(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PoppinsBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PoppinsBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoppinsBold(Context context) {
        super(context);
        init(context);
    }

    /**
     * Reads the font from assets once per instance; createFromAsset throws when the file is
     * missing.
     */
    private void init(Context context) {
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf"));
    }
}
