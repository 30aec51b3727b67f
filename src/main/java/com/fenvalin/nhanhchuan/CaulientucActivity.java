package com.fenvalin.nhanhchuan;

/**
 * Continuous bridges (cầu liên tục), loaded from the server.
 */
public class CaulientucActivity extends WebPageActivity {

	@Override
	public String pageUrl() {
		return "http://app-server.example/nc_caulientuc.aspx";
	}
}
