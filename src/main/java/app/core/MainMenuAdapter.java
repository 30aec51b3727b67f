/*
 * Fills a list of menu rows from three parallel arrays holding, per row, a title, a description
 * and an icon resource, and opens a screen when a row is tapped. The row count comes from labels
 * alone, so descriptions and icons must be at least as long. Each row is inflated anew from
 * R.layout.staticslist and styled with two fonts loaded from assets. Its click listener uses the
 * row position, 0 to 5, to pick the activity to start.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalin.nhanhchuan.Cau2so3soActivity;
import com.fenvalin.nhanhchuan.CaulientucActivity;
import com.fenvalin.nhanhchuan.DansoActivity;
import com.fenvalin.nhanhchuan.LottoGanActivity;
import com.fenvalin.nhanhchuan.MainActivity;
import com.fenvalin.nhanhchuan.R;
import com.fenvalin.nhanhchuan.ViewcaplomatrixActivity;
import com.fenvalin.nhanhchuan.giacmoActivity;

/**
 * Adapter button en
 */
public class MainMenuAdapter extends BaseAdapter {

    public Context context;
    public String[] labels;
    public String[] descriptions;
    public int[] icons;
    /**
     * Static, so each new adapter replaces the inflater that earlier instances also use.
     */
    public static LayoutInflater inflater;

    public MainMenuAdapter(MainActivity mainActivity, String[] titles,
            String[] descriptions, int[] imgs) {
        labels = titles;
        context = mainActivity;
        this.descriptions = descriptions;
        icons = imgs;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and no parent is passed, so every call builds a fresh row view
        // without parent layout parameters.
        View view = inflater.inflate(R.layout.staticslist, null);
        TextView txtLabel = (TextView) view
                .findViewById(R.id.phanloailist_tieude);
        TextView txtDes = (TextView) view.findViewById(R.id.phanloailist_mota);
        ImageView img = (ImageView) view.findViewById(R.id.phanloailist_image);
        txtLabel.setText(labels[position]);
        txtDes.setText(descriptions[position]);
        img.setImageResource(icons[position]);
        // Both typefaces are loaded from assets again on every getView call.
        Typeface faceSegoUI = Typeface.createFromAsset(context.getAssets(),
                "segoeui.ttf");
        txtDes.setTypeface(faceSegoUI);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "RIXLOVEFOOL.TTF");
        txtLabel.setTypeface(typeface);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Positions map to screens by order, so the arrays passed in must list items in
                // this same order. Any position above 5 starts nothing.
                switch (position) {
                    case 0:
                        // Lotto gan
                        intent = new Intent(context, LottoGanActivity.class);
                        break;
                    case 1:
                        intent = new Intent(context, ViewcaplomatrixActivity.class);
                        break;

                    case 2:
                        intent = new Intent(context, CaulientucActivity.class);
                        break;
                    case 3:
                        intent = new Intent(context, Cau2so3soActivity.class);
                        break;
                    case 4:
                        intent = new Intent(context, DansoActivity.class);
                        break;
                    case 5:
                        // phân tích giấc mơ
                        intent = new Intent(context, giacmoActivity.class);
                        break;
                    default:
                        return;
                }
                context.startActivity(intent);
            }
        });
        return view;
    }

}
