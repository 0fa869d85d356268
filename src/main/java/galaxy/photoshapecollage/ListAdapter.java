package galaxy.photoshapecollage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid of the text dialog: one cell per font asset name, showing a sample word in that
 * font. Item and id are both the position.
 */
public class ListAdapter extends BaseAdapter
{
	private Context mContext;
	private String[] fonts;

	public ListAdapter(Context c, String[] fonts)
	{
		mContext = c;
		this.fonts = fonts;
	}

	public int getCount()
	{
		return fonts.length;
	}

	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView text = new TextView(mContext);
		text.setText("Text");
		text.setTextSize(28);
		text.setTextColor(Color.BLACK);
		text.setPadding(8, 8, 8, 8);
		text.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fonts[position]));
		return text;
	}
}
