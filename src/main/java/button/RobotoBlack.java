/*
 * A Button that, whichever constructor builds it, loads fonts/Roboto-Black.ttf from the app's
 * assets and uses it as its typeface. Each constructor hands its arguments to the matching Button
 * constructor, then calls init.
 */
package button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class RobotoBlack extends Button
{
    /**
     * The fourth argument is not used, so this behaves exactly like the three-argument
     * constructor.
     */
    public RobotoBlack(Context context, AttributeSet attrs, int defStyle, int dummy)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public RobotoBlack(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public RobotoBlack(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public RobotoBlack(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
        setTypeface(font);
    }
}
