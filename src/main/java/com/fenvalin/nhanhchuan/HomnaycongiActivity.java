package com.fenvalin.nhanhchuan;

/**
 * Today's hot numbers (số hot), loaded from the server.
 */
public class HomnaycongiActivity extends WebPageActivity {

	@Override
	public String pageUrl() {
		return "http://app-server.example/nc_homnaycongi.aspx";
	}
}
