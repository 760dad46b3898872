/*
 * Holds the preference key for the overlay filter switch that AppScanService checks.
 */
package com.lb.drink.util;

public final class PrefKeys {
	public static String filterKey = "filter_is_on";
}
