/*
 * Builds and combines comma-separated lists of two-digit numbers from 00 to 99. Each of the four
 * expand methods reads the digits of its input and merges, through mergeNumbers, a ten-number
 * group chosen by each digit, skipping numbers already present. appendNumbers, removeNumbers and
 * intersectNumbers then combine such lists. Lists are plain strings of comma-joined tokens. A
 * token is looked up by wrapping the list in commas and searching for ",token,", so "5" and "05"
 * are different tokens except where a method zero-pads.
 */
package app.core;

import app.util.StringHelper;

public class LotteryNumberGenerator {

    /**
     * Each digit d selects the numbers whose first digit is d, so "3, 1" gives 30..39 followed by
     * 10..19. A repeated digit adds nothing, and input made only of commas and spaces returns "".
     * Any other non-digit character, such as a letter or '-', makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String expandUnitDigits(String dayquiz) {
        String bode = dayquiz;
        // Only commas and spaces are stripped, so each remaining character is read as one digit:
        // "12" means digits 1 and 2, not the number 12.
        bode = bode.replace(",", "").replace(" ", "");
        String bodeblack = "";
        if (bode.length() == 0) {
            return "";
        }
        for (int i = 0; i < bode.length(); i++) {
            String intvaldaubt = bode.substring(i, i + 1);
            if (intvaldaubt.length() > 0) {
                switch (Integer.parseInt(intvaldaubt)) {
                    case 0:
                        bodeblack = mergeNumbers(bodeblack, "00,01,02,03,04,05,06,07,08,09");
                        break;
                    case 1:
                        bodeblack = mergeNumbers(bodeblack, "10,11,12,13,14,15,16,17,18,19");
                        break;
                    case 2:
                        bodeblack = mergeNumbers(bodeblack, "20,21,22,23,24,25,26,27,28,29");
                        break;
                    case 3:
                        bodeblack = mergeNumbers(bodeblack, "30,31,32,33,34,35,36,37,38,39");
                        break;
                    case 4:
                        bodeblack = mergeNumbers(bodeblack, "40,41,42,43,44,45,46,47,48,49");
                        break;
                    case 5:
                        bodeblack = mergeNumbers(bodeblack, "50,51,52,53,54,55,56,57,58,59");
                        break;
                    case 6:
                        bodeblack = mergeNumbers(bodeblack, "60,61,62,63,64,65,66,67,68,69");
                        break;
                    case 7:
                        bodeblack = mergeNumbers(bodeblack, "70,71,72,73,74,75,76,77,78,79");
                        break;
                    case 8:
                        bodeblack = mergeNumbers(bodeblack, "80,81,82,83,84,85,86,87,88,89");
                        break;
                    case 9:
                        bodeblack = mergeNumbers(bodeblack, "90,91,92,93,94,95,96,97,98,99");
                        break;
                    default:
                        break;
                }
            }
        }
        return bodeblack;
    }

    /**
     * Each digit d selects the numbers whose last digit is d, so "0" gives 00,10,...,90. Input is
     * handled as in expandUnitDigits.
     */
    public String expandTensDigits(String dayquiz) {
        String bode = dayquiz;
        bode = bode.replace(",", "").replace(" ", "");
        String bodeblack = "";
        if (bode.length() == 0) {
            return "";
        }
        for (int i = 0; i < bode.length(); i++) {
            String intvaldaubt = bode.substring(i, i + 1);
            if (intvaldaubt.length() > 0) {
                switch (Integer.parseInt(intvaldaubt)) {
                    case 0:
                        bodeblack = mergeNumbers(bodeblack, "00,10,20,30,40,50,60,70,80,90");
                        break;
                    case 1:
                        bodeblack = mergeNumbers(bodeblack, "01,11,21,31,41,51,61,71,81,91");
                        break;
                    case 2:
                        bodeblack = mergeNumbers(bodeblack, "02,12,22,32,42,52,62,72,82,92");
                        break;
                    case 3:
                        bodeblack = mergeNumbers(bodeblack, "03,13,23,33,43,53,63,73,83,93");
                        break;
                    case 4:
                        bodeblack = mergeNumbers(bodeblack, "04,14,24,34,44,54,64,74,84,94");
                        break;
                    case 5:
                        bodeblack = mergeNumbers(bodeblack, "05,15,25,35,45,55,65,75,85,95");
                        break;
                    case 6:
                        bodeblack = mergeNumbers(bodeblack, "06,16,26,36,46,56,66,76,86,96");
                        break;
                    case 7:
                        bodeblack = mergeNumbers(bodeblack, "07,17,27,37,47,57,67,77,87,97");
                        break;
                    case 8:
                        bodeblack = mergeNumbers(bodeblack, "08,18,28,38,48,58,68,78,88,98");
                        break;
                    case 9:
                        bodeblack = mergeNumbers(bodeblack, "09,19,29,39,49,59,69,79,89,99");
                        break;
                    default:
                        break;
                }
            }
        }
        return bodeblack;
    }

    /**
     * Each digit d selects the numbers whose first digit minus last digit, taken mod 10, equals d.
     * For d = 1, 32 gives 3 - 2 = 1 and 09 gives 0 - 9 = -9, which is 1 mod 10. Input is handled
     * as in expandUnitDigits.
     */
    public String expandSumDigits(String dayquiz) {
        String bode = dayquiz;
        bode = bode.replace(",", "").replace(" ", "");
        String bodeblack = "";
        if (bode.length() == 0) {
            return "";
        }
        for (int i = 0; i < bode.length(); i++) {
            String intvaldaubt = bode.substring(i, i + 1);
            if (intvaldaubt.length() > 0) {
                switch (Integer.parseInt(intvaldaubt)) {
                    case 0:
                        bodeblack = mergeNumbers(bodeblack, "00,11,22,33,44,55,66,77,88,99");
                        break;
                    case 1:
                        bodeblack = mergeNumbers(bodeblack, "09,10,21,32,43,54,65,76,87,98");
                        break;
                    case 2:
                        bodeblack = mergeNumbers(bodeblack, "08,19,20,31,42,53,64,75,86,97");
                        break;
                    case 3:
                        bodeblack = mergeNumbers(bodeblack, "07,18,29,30,41,52,63,74,85,96");
                        break;
                    case 4:
                        bodeblack = mergeNumbers(bodeblack, "06,17,28,39,40,51,62,73,84,95");
                        break;
                    case 5:
                        bodeblack = mergeNumbers(bodeblack, "05,16,27,38,49,50,61,72,83,94");
                        break;
                    case 6:
                        bodeblack = mergeNumbers(bodeblack, "04,15,26,37,48,59,60,71,82,93");
                        break;
                    case 7:
                        bodeblack = mergeNumbers(bodeblack, "03,14,25,36,47,58,69,70,81,92");
                        break;
                    case 8:
                        bodeblack = mergeNumbers(bodeblack, "02,13,24,35,46,57,68,79,80,91");
                        break;
                    case 9:
                        bodeblack = mergeNumbers(bodeblack, "01,12,23,34,45,56,67,78,89,90");
                        break;
                    default:
                        break;
                }
            }
        }
        return bodeblack;
    }

    /**
     * Each digit d selects the numbers whose digit sum, taken mod 10, equals d. For d = 1, 47
     * gives 11, which is 1 mod 10, and 10 gives 1. Input is handled as in expandUnitDigits.
     */
    public String expandDiffDigits(String dayquiz) {
        String bode = dayquiz;
        bode = bode.replace(",", "").replace(" ", "");
        String bodeblack = "";
        if (bode.length() == 0) {
            return "";
        }
        for (int i = 0; i < bode.length(); i++) {
            String intvaldaubt = bode.substring(i, i + 1);
            if (intvaldaubt.length() > 0) {
                switch (Integer.parseInt(intvaldaubt)) {
                    case 0:
                        bodeblack = mergeNumbers(bodeblack, "00,19,28,37,46,55,64,73,82,91");
                        break;
                    case 1:
                        bodeblack = mergeNumbers(bodeblack, "01,10,29,38,47,56,65,74,83,92");
                        break;
                    case 2:
                        bodeblack = mergeNumbers(bodeblack, "02,11,20,39,48,57,66,75,84,93");
                        break;
                    case 3:
                        bodeblack = mergeNumbers(bodeblack, "03,12,21,30,49,58,67,76,85,94");
                        break;
                    case 4:
                        bodeblack = mergeNumbers(bodeblack, "04,13,22,31,40,59,68,77,86,95");
                        break;
                    case 5:
                        bodeblack = mergeNumbers(bodeblack, "05,14,23,32,41,50,69,78,87,96");
                        break;
                    case 6:
                        bodeblack = mergeNumbers(bodeblack, "06,15,24,33,42,51,60,79,88,97");
                        break;
                    case 7:
                        bodeblack = mergeNumbers(bodeblack, "07,16,25,34,43,52,61,70,89,98");
                        break;
                    case 8:
                        bodeblack = mergeNumbers(bodeblack, "08,17,26,35,44,53,62,71,80,99");
                        break;
                    case 9:
                        bodeblack = mergeNumbers(bodeblack, "09,18,27,36,45,54,63,72,81,90");
                        break;
                    default:
                        break;
                }
            }
        }
        return bodeblack;
    }

    /**
     * Appends to the list in to each token of insertfrom that is not already there, in
     * insertfrom's order and without padding: to "01,02" with insertfrom "02,03" gives "01,02,03".
     * insertfrom must be non-empty, since its first character is read before any check. An empty
     * to works: its padded form ",," matches nothing, so the result is insertfrom's tokens.
     */
    public final String mergeNumbers(String to, String insertfrom) {
        // Them dau "," truoc va sau cua chuoi insertfrom
        if (!insertfrom.subSequence(0, 1).equals(",")) {
            // With a comma at the front, split yields an empty first token, which the length check
            // below skips.
            insertfrom = StringHelper.concat(",", insertfrom);
        }
        if (!insertfrom.subSequence(insertfrom.length() - 1, insertfrom.length()).equals(",")) {
            insertfrom = StringHelper.concat(insertfrom, ",");
        }

        // Xoa het khoang trong
        insertfrom = insertfrom.replace(" ", "");
        // Cat noi dan vao
        String[] insertList = insertfrom.split(",");
        for (int i = 0; i < insertList.length; i++) {
            // Rebuilt on each pass so that a token added earlier in this call is found too, which
            // drops repeats within insertfrom.
            String chuoitam = StringHelper.concatThree(",", to, ",");
            if (insertList[i].trim().length() > 0
                    && chuoitam.indexOf(StringHelper.builderOf(",").append(insertList[i]).append(",")
                    .toString()) == -1) {
                if (to.length() > 0)
                    to = StringHelper.concat(to, ",");
                to = StringHelper.builderOf(to).append(insertList[i]).toString();
            }
        }
        return to;
    }

    /**
     * Works like mergeNumbers but zero-pads one-digit tokens: to "01" with insertfrom "5,01,12"
     * gives "01,05,12". If either side is blank after trimming, the other is returned as given, so
     * to "" with insertfrom "5" returns "5" unpadded.
     */
    public String appendNumbers(String to, String insertfrom) {
        if (to.trim().length() <= 0) {
            return insertfrom;
        }
        if (insertfrom.trim().length() <= 0) {
            return to;
        }
        // Them dau "," truoc va sau cua chuoi insertfrom
        if (!insertfrom.subSequence(0, 1).equals(",")) {
            insertfrom = StringHelper.concat(",", insertfrom);
        }
        if (!insertfrom.subSequence(insertfrom.length() - 1, insertfrom.length()).equals(",")) {
            insertfrom = StringHelper.concat(insertfrom, ",");
        }

        // Xoa het khoang trong
        insertfrom = insertfrom.replace(" ", "");
        String[] insertList = insertfrom.split(",");

        // Cat noi dan vao
        for (int i = 0; i < insertList.length; i++) {
            // Rebuilt every pass, and looked up in the padded form that is appended, so a token
            // already added in this call, or "5" beside "05", is skipped.
            String chuoitam = StringHelper.concatThree(",", to, ",");
            // Only one-character tokens are padded; tokens of three or more characters are kept as
            // they are.
            String so = insertList[i].length() == 1 ? StringHelper.concat("0", insertList[i]) : insertList[i];
            if (insertList[i].trim().length() > 0
                    && chuoitam.indexOf(StringHelper.builderOf(",").append(so).append(",")
                    .toString()) == -1) {
                if (to.length() > 0)
                    to = StringHelper.concat(to, ",");

                if (insertList[i].length() == 1) {
                    to = StringHelper.builderOfPair(to, "0").append(insertList[i]).toString();
                } else {
                    to = StringHelper.builderOf(to).append(insertList[i]).toString();
                }
            }
        }
        return to;
    }

    /**
     * Returns the tokens of to that are not named in insertfrom, in to's order, keeping repeats in
     * to. A one-digit token in insertfrom removes both its raw and zero-padded forms, so to
     * "5,05,07" minus "5" gives "07". If either side is blank, to is returned as given.
     */
    public String removeNumbers(String to, String insertfrom) {
        if (to.trim().length() <= 0) {
            return to;
        }
        if (insertfrom.trim().length() <= 0) {
            return to;
        }

        // Them dau "," truoc va sau cua chuoi to
        if (!to.subSequence(0, 1).equals(",")) {
            to = StringHelper.concat(",", to);
        }
        if (!to.subSequence(to.length() - 1, to.length()).equals(",")) {
            to = StringHelper.concat(to, ",");
        }

        // Xoa het khoang trong
        String insertfromTam = "";
        insertfrom = insertfrom.replace(" ", "");
        // Only pairs of adjacent commas are collapsed; any empty tokens that remain are carried
        // along harmlessly.
        insertfrom = insertfrom.replace(",,", ",");
        String[] clearlist = insertfrom.split(",");

        // Cat noi dan vao
        for (int i = 0; i < clearlist.length; i++) {
            // insertfrom is not cleared before this loop, so the lookup string holds each token
            // twice, as given and zero-padded. "5,12" becomes "5,12,05,12", and after the wrap
            // below ",5,12,05,12,".
            if (insertfrom.length() > 0)
                insertfrom = StringHelper.concat(insertfrom, ",");
            if (clearlist[i].length() == 1) {
                insertfrom = StringHelper.builderOfPair(insertfrom, "0").append(clearlist[i]).toString();
            } else {
                insertfrom = StringHelper.builderOf(insertfrom).append(clearlist[i]).toString();
            }
        }
        // to was padded with commas above, so split gives an empty first token, which the length
        // check skips.
        String[] insertList = to.split(",");
        insertfrom = StringHelper.concatThree(",", insertfrom, ",");

        // Cat noi dan vao
        for (int i = 0; i < insertList.length; i++) {
            if (insertList[i].trim().length() > 0
                    && insertfrom.indexOf(StringHelper.builderOf(",").append(insertList[i]).append(",")
                    .toString()) == -1) {
                if (insertfromTam.length() > 0)
                    insertfromTam = StringHelper.concat(insertfromTam, ",");
                insertfromTam = StringHelper.builderOf(insertfromTam).append(insertList[i]).toString();
            }
        }
        return insertfromTam;
    }

    /**
     * Keeps the tokens of insertfrom that also occur in to, in insertfrom's order: to "01,05,09"
     * with insertfrom "09,02,01" gives "09,01". Repeats in insertfrom stay, and nothing is
     * zero-padded. If either side is blank, the other is returned as given rather than an empty
     * list.
     */
    public String intersectNumbers(String to, String insertfrom) {
        if (to.trim().length() <= 0) {
            return insertfrom;
        }
        if (insertfrom.trim().length() <= 0) {
            return to;
        }
        // Them dau "," truoc va sau cua chuoi insertfrom
        if (!insertfrom.subSequence(0, 1).equals(",")) {
            insertfrom = StringHelper.concat(",", insertfrom);
        }
        if (!insertfrom.subSequence(insertfrom.length() - 1, insertfrom.length()).equals(",")) {
            insertfrom = StringHelper.concat(insertfrom, ",");
        }
        String insertfromTam = "";
        // Cat noi dan vao
        insertfrom = insertfrom.replace(" ", "");
        String[] insertList = insertfrom.split(",");
        // Built once, since to does not change inside the loop.
        String chuoitamto = StringHelper.concatThree(",", to, ",");
        for (String anInsertList : insertList) {
            if (anInsertList.trim().length() > 0
                    && chuoitamto.indexOf(StringHelper.builderOf(",").append(anInsertList).append(",")
                    .toString()) >= 0) {
                if (insertfromTam.length() > 0)
                    insertfromTam = StringHelper.concat(insertfromTam, ",");
                insertfromTam = StringHelper.builderOf(insertfromTam).append(anInsertList).toString();
            }
        }
        return insertfromTam;
    }

}
