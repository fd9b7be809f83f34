/*
 * Holds one game result as four strings plus gmdate, which the constructor leaves null until it is
 * assigned directly.
 */
package com.seltelix.user.api.response;

public class GameResult {
    public String gmdate;
    public String opan;
    public String odigi;
    public String cdigi;
    public String cpan;

    public GameResult(String opan, String odigi, String cdigi, String cpan) {
        this.opan = opan;
        this.odigi = odigi;
        this.cdigi = cdigi;
        this.cpan = cpan;
    }
}
