package com.fenvalin.nhanhchuan;

/**
 * The pair matrix page, loaded from the server.
 */
public class ViewcaplomatrixActivity extends WebPageActivity {

	@Override
	public String pageUrl() {
		return "http://lottery-data.example/nc_viewmatrix.aspx";
	}
}
