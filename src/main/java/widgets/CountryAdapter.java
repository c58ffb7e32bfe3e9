package widgets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import login.AccountViewModel;
import phone.PhoneCountryCodes;

/**
 * Country picker items of the phone sign-in screen: "+code" when closed, name and code in the
 * drop-down.
 */
public class CountryAdapter extends ArrayAdapter<PhoneCountryCodes.Country> {
    private final int dropDownLayout;
    private final boolean showName;

    /**
     * A null layout falls back to the platform's simple spinner item.
     */
    public CountryAdapter(Activity activity, AccountViewModel viewModel, Integer itemLayout, Integer dropDownLayout, boolean showName) {
        super(activity, itemLayout == null ? android.R.layout.simple_spinner_item : itemLayout, viewModel.getCountries());
        this.dropDownLayout = dropDownLayout == null ? android.R.layout.simple_spinner_dropdown_item : dropDownLayout;
        this.showName = showName;
        setDropDownViewResource(this.dropDownLayout);
    }

    /**
     * Position of the country of the SIM's ISO code; 0 (the first country) when none matches.
     */
    public int getItemPositionWithSimCountryIso(String iso) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).iso.equalsIgnoreCase(iso)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText("+" + getItem(position).countryCode);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        PhoneCountryCodes.Country country = getItem(position);
        view.setText(showName ? country.countryName + " (+" + country.countryCode + ")" : "+" + country.countryCode);
        return view;
    }
}
