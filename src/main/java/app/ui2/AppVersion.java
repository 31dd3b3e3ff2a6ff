/*
 * Parses a dotted version string such as "1.2.0-beta3" into numeric parts plus a pre-release
 * suffix, and orders versions by them. The constructor fills versionParts and preRel, derives
 * trimmedVersionParts, then classifies the suffix into preRelType and reads its counter into
 * preRelVer. compareVersion ranks by numbers, then type, then counter, and compareTo, equals and
 * hashCode are built on that ranking.
 */
package app.ui2;

import java.util.ArrayList;

import app.util.ParseUtils;

public final class AppVersion implements Comparable {
    public final String rawVersion;
    /**
     * Leading numeric components in order, e.g. [1, 2, 0] for "1.2.0-beta3"; empty when the input
     * is null, blank or does not start with a digit.
     */
    public final ArrayList<Long> versionParts = new ArrayList();
    /**
     * Copy of versionParts without trailing zeros, so "1.0.0" and "1" both hold [1];
     * compareVersion and hashCode use only this list.
     */
    public final ArrayList<Long> trimmedVersionParts = new ArrayList();
    /**
     * Everything from the first non-digit character on, e.g. "-beta3"; empty for a plain release.
     */
    public final String preRel;
    public final int preRelType;
    /**
     * Counter after the pre-release keyword, e.g. 3 for "-beta3"; 0 when none is found or for
     * types 1 and 6.
     */
    public final long preRelVer;

    public AppVersion(String version) {
        this.rawVersion = version;
        // Input that is null, blank or does not start with a digit keeps empty parts and an empty
        // preRel, so it ranks as a release with no numbers.
        if (version != null && version.trim().length() > 0 && Character.isDigit(version.trim().charAt(0))) {
            // All whitespace is stripped before splitting on literal dots, so "1. 2" parses like
            // "1.2".
            String[] parts = version.replaceAll("\\s", "").split("\\.");
            StringBuilder preRel = null;
            boolean gotNonNum = false;
            for (String part : parts) {
                if (!gotNonNum) {
                    int i;
                    for (i = 0; i < part.length(); ++i) {
                        if (!Character.isDigit(part.charAt(i))) {
                            break;
                        }
                    }
                    // The first part holding a non-digit ends numeric parsing: its digit prefix
                    // becomes one more version part and the rest starts preRel, so "0-beta3" adds
                    // 0 and starts preRel with "-beta3".
                    if (i < part.length()) {
                        gotNonNum = true;
                        preRel = new StringBuilder();
                        if (i > 0) {
                            this.versionParts.add(ParseUtils.parseLong(part.substring(0, i)));
                            preRel.append(part.substring(i));
                        } else {
                            preRel.append(part);
                        }
                    } else if (part.length() > 0) {
                        this.versionParts.add(ParseUtils.parseLong(part));
                    }
                } else {
                    // Later parts are rejoined with their dots, so "2.0.0-rc.1" yields preRel
                    // "-rc.1".
                    preRel.append(".").append(part);
                }
            }
            this.preRel = preRel != null ? preRel.toString() : "";
            this.trimmedVersionParts.addAll(this.versionParts);
            // Drops the last element while it is 0: [1, 2, 0, 0] becomes [1, 2].
            while (!this.trimmedVersionParts.isEmpty() && this.trimmedVersionParts.lastIndexOf(0L) == this.trimmedVersionParts.size() - 1) {
                this.trimmedVersionParts.remove(this.trimmedVersionParts.lastIndexOf(0L));
            }
        } else {
            this.preRel = "";
        }
        // getPreReleaseVersion reads preRelType, so the type must be set first.
        this.preRelType = this.getPreReleaseType();
        this.preRelVer = this.getPreReleaseVersion();
    }

    // 1 snapshot, 2 pre-alpha, 3 alpha, 4 beta, 5 rc, 6 release
    private int getPreReleaseType() {
        // Keywords are matched case-insensitively anywhere in preRel, in the order rc, beta,
        // alpha, snapshot, and the first hit wins, so "-beta-rc1" gives 5.
        String preRel = this.preRel;
        if (preRel.length() > 0) {
            String preRel2 = preRel.toLowerCase();
            if (preRel2.contains("rc")) {
                return 5;
            }

            if (preRel2.contains("beta")) {
                return 4;
            }

            if (preRel2.contains("alpha")) {
                // "pre" must appear before "alpha": "-pre-alpha1" gives 2, "-alpha-pre" gives 3.
                return preRel2.substring(0, preRel2.indexOf("alpha")).contains("pre") ? 2 : 3;
            }

            if (preRel2.contains("snapshot")) {
                return 1;
            }
        }
        return 6;
    }

    /**
     * Example "-rc.1": the offset is 1 + 2 = 3, the two-character window ".1" holds a digit, the
     * scan skips the '.' at the offset and collects "1", giving 1.
     */
    private long getPreReleaseVersion() {
        long preRelVer = 0L;
        if (this.preRelType != 6 && this.preRelType != 1) {
            String preRel = this.preRel.toLowerCase();
            int ctrOffset;
            // Cases are preRelType minus one: 1 and 2 are the alpha types, 3 beta, 4 rc; each
            // offset points just past its keyword.
            switch (this.preRelType - 1) {
                case 1:
                case 2:
                    ctrOffset = preRel.indexOf("alpha") + 5;
                    break;
                case 3:
                    ctrOffset = preRel.indexOf("beta") + 4;
                    break;
                case 4:
                    ctrOffset = preRel.indexOf("rc") + 2;
                    break;
                default:
                    ctrOffset = 0;
            }
            if (ctrOffset < this.preRel.length()) {
                // A counter is taken only if a digit appears within the first two characters after
                // the keyword, which allows one separator such as "." or "-".
                String checkVerNum = this.preRel.substring(ctrOffset, Math.min(ctrOffset + 2, this.preRel.length()));
                for (int i = 0; i < checkVerNum.length(); ++i) {
                    if (Character.isDigit(checkVerNum.charAt(i))) {
                        StringBuilder preRelverStr = new StringBuilder();
                        for (int revnum = ctrOffset; revnum < this.preRel.length(); ++revnum) {
                            char cfc = this.preRel.charAt(revnum);
                            if (Character.isDigit(cfc)) {
                                preRelverStr.append(cfc);
                                continue;
                            }
                            // A non-digit at the offset itself is skipped; any later non-digit
                            // ends the counter, so "-beta3x4" gives 3.
                            if (revnum != ctrOffset) {
                                break;
                            }
                        }
                        preRelVer = ParseUtils.parseLong(preRelverStr.toString());
                        break;
                    }
                }
            }
        }
        return preRelVer;
    }

    /**
     * Missing parts count as zero; on a tie the type decides, then the counter. Release type 6 is
     * highest, so "1.0" > "1.0-rc2" > "1.0-beta5". Returns a negative, zero or positive value.
     */
    public final int compareVersion(AppVersion that) {
        int compareVer = 0;
        int thislength = this.trimmedVersionParts.size();
        int thatLength = that.trimmedVersionParts.size();
        int maxLength = Math.max(thislength, thatLength);
        for (int i = 0; i < maxLength; ++i) {
            long thisPart = i < thislength ? this.trimmedVersionParts.get(i) : 0;
            long thatPart = i < thatLength ? that.trimmedVersionParts.get(i) : 0;
            if (thisPart > thatPart) {
                compareVer = 1;
                break;
            }
            if (thisPart < thatPart) {
                compareVer = -1;
                break;
            }
        }
        if (compareVer == 0) {
            compareVer = Integer.compare(this.preRelType, that.preRelType);
            if (compareVer == 0) {
                return Long.compare(this.preRelVer, that.preRelVer);
            }
        }
        return compareVer;
    }

    @Override // Comparable
    public final int compareTo(Object obj) {
        // Throws ClassCastException for anything other than an AppVersion.
        return compareVersion((AppVersion) obj);
    }

    @Override // Object
    public final boolean equals(Object o) {
        if (o instanceof AppVersion) {
            // Equality follows compareVersion, so "1.0-beta2" equals "1-BETA2".
            return this.compareVersion((AppVersion) o) == 0;
        } else {
            return super.equals(o);
        }
    }

    @Override // Object
    public final int hashCode() {
        // Uses the same three values as compareVersion; because trimmed lists hold no trailing
        // zeros, versions that compare equal have identical lists and equal hashes.
        int hash = this.trimmedVersionParts.hashCode();
        hash = 31 * hash + (this.preRelType - 1);
        hash = 31 * hash + (int) (this.preRelVer ^ (this.preRelVer >>> 32));
        return hash;
    }

    @Override // Object
    public final String toString() {
        // Returns the input unchanged, or "null" when it was null.
        return String.valueOf(this.rawVersion);
    }
}
