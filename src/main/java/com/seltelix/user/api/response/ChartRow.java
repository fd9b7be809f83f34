/*
 * Groups a dateRange label with the list of GameResult entries under it.
 */
package com.seltelix.user.api.response;

import java.util.List;

public class ChartRow {
    public String dateRange;
    public List<GameResult> weekDays;
}
