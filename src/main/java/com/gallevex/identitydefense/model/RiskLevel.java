/*
 * Classifies numeric risk scores into four named bands and maps an integer score to a display
 * color. riskLevelForRiskScore picks the band from fixed thresholds, title() turns a band into its
 * upper-case label, and getColorForRiskScore indexes a color table directly by score. The
 * classifier never produces Unknown, which is reached only through title()'s default branch.
 */
package com.gallevex.identitydefense.model;

public enum RiskLevel {
    Poor,
    Fair,
    Good,
    Excellent,
    Unknown;

    /**
     * @param score the score to use to choose a color
     * @return the color to use
     * @pre 100 >= score >= 0
     * @post return a string representation of a color from the risk score color scheme
     */
    public static String getColorForRiskScore(int score) {
        // The index is the score itself, into a table of 101 entries that is rebuilt on each call.
        // A score of 0 returns the first entry and 100 the last, while a score outside that range
        // throws ArrayIndexOutOfBoundsException rather than clamping.
        String[] RISK_SCORE_COLORS = new String[]{
                "#b94531",
                "#bb4631",
                "#bc4730",
                "#be4830",
                "#bf4a30",
                "#c14b30",
                "#c34c2f",
                "#c44d2f",
                "#c64f2f",
                "#c7502e",
                "#c9512e",
                "#cb532e",
                "#cc542d",
                "#ce562d",
                "#d0572d",
                "#d1582c",
                "#d35a2c",
                "#d45c2d",
                "#d55e2d",
                "#d5602e",
                "#d6622e",
                "#d7642f",
                "#d8662f",
                "#d86830",
                "#d96a30",
                "#da6c31",
                "#db6e32",
                "#db7032",
                "#dc7233",
                "#dd7433",
                "#de7634",
                "#de7835",
                "#df7a35",
                "#e07c36",
                "#e17e36",
                "#e18037",
                "#e28238",
                "#e38438",
                "#e38639",
                "#e4883a",
                "#e58a3a",
                "#e58c3b",
                "#e68e3b",
                "#e7903c",
                "#e7923d",
                "#e8943e",
                "#e9963e",
                "#e9983f",
                "#ea9a40",
                "#ea9c40",
                "#eb9e41",
                "#eba142",
                "#eca542",
                "#eca843",
                "#ecab44",
                "#ecae45",
                "#edb145",
                "#edb546",
                "#edb847",
                "#edbb47",
                "#eebe48",
                "#eec149",
                "#eec44a",
                "#eec74a",
                "#eeca4b",
                "#efcd4c",
                "#efd04c",
                "#efd44d",
                "#efd74e",
                "#f0d94f",
                "#f0dc4f",
                "#f0df50",
                "#f0e251",
                "#f1e552",
                "#f1e852",
                "#f1eb53",
                "#efec53",
                "#eded53",
                "#e8eb52",
                "#e3e952",
                "#dee652",
                "#d9e452",
                "#d4e252",
                "#cfe052",
                "#cadd52",
                "#c5db53",
                "#c1d853",
                "#bcd653",
                "#b8d353",
                "#b3d154",
                "#afce54",
                "#a7cc54",
                "#a0c954",
                "#98c754",
                "#91c554",
                "#8ac255",
                "#84c055",
                "#7dbe55",
                "#77bb55",
                "#71b956",
                "#6cb656"
        };
        return RISK_SCORE_COLORS[score];
    }

    /**
     * @param riskScore the risk score to classify
     * @return the calculated RiskLevel for the given score
     */
    public static RiskLevel riskLevelForRiskScore(double riskScore) {
        // Each band includes its upper bound. For example, 50 is Poor, 50.5 and 75 are Fair, 75.01
        // through 90 are Good, and negative scores fall into Poor.
        if (riskScore <= 50) {
            return RiskLevel.Poor;
        }
        if (riskScore > 50 && riskScore <= 75) {
            return RiskLevel.Fair;
        }
        if (riskScore > 75 && riskScore <= 90) {
            return RiskLevel.Good;
        }
        // Reached for any score above 90, and also for NaN, since NaN fails every comparison
        // above.
        return RiskLevel.Excellent;
    }

    /**
     * The labels are fixed upper-case strings independent of name(), so renaming a constant does
     * not change its displayed title.
     */
    public String title() {
        switch (this) {
            case Poor:
                return "POOR";
            case Fair:
                return "FAIR";
            case Good:
                return "GOOD";
            case Excellent:
                return "EXCELLENT";
            // Covers Unknown, the only constant without its own case.
            default:
                return "UNKNOWN";
        }
    }
}
