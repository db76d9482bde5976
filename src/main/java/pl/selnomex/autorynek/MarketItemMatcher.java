/*
 * Decides whether a market stack is a watched item priced at or under its limit, by reading a
 * dollar price from the stack's text lines. findMatchingDeal compares registry id and display name
 * with each watched entry. On the first match it reads the price once through readMarketPrice,
 * which searches the lore component first and then the full tooltip. Each line passes through
 * normalize, PRICE_LINE and parsePrice, and parsePrice also accepts typed input such as "$1.5k".
 */
package pl.selnomex.autorynek;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.util.List;
import java.util.Locale;
import java.util.OptionalLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
final class MarketItemMatcher {
    /**
     * PRICE_LINE finds "$" followed by digit groups split by dots or commas, plus an optional
     * k/m/b/t suffix, anywhere in a line. PRICE_INPUT requires the whole string to be that, with
     * the "$" optional.
     */
    private static final Pattern PRICE_LINE = Pattern.compile(
            "(?iu)\\$\\s*([0-9]+(?:[.,][0-9]+)*)\\s*([kmbt]?)\\b");
    private static final Pattern PRICE_INPUT = Pattern.compile(
            "(?iu)^\\$?\\s*([0-9]+(?:[.,][0-9]+)*)\\s*([kmbt]?)\\s*$");
    private static final Pattern WHITESPACE = Pattern.compile("\\s+");

    private MarketItemMatcher() {
    }

    static boolean shouldHighlight(class_1799 stack, List<AutoRynekConfig.WatchedItem> watchedItems, class_310 client) {
        return findMatchingDeal(stack, watchedItems, client) != null;
    }

    static AutoRynekConfig.WatchedItem findMatchingDeal(
            class_1799 stack,
            List<AutoRynekConfig.WatchedItem> watchedItems,
            class_310 client
    ) {
        if (stack.method_7960()) {
            return null;
        }

        String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        String displayName = stack.method_7964().getString();
        OptionalLong price = OptionalLong.empty();
        for (AutoRynekConfig.WatchedItem watched : watchedItems) {
            // Entries with a limit of zero or less are skipped, and a price equal to the limit
            // still matches. Because the price is read lazily, a stack that matches no entry never
            // has its tooltip built.
            if (watched.maximumPrice <= 0L || !watched.matches(itemId, displayName)) {
                continue;
            }
            if (price.isEmpty()) {
                price = readMarketPrice(stack, client);
            }
            if (price.isPresent() && price.getAsLong() <= watched.maximumPrice) {
                return watched;
            }
        }
        return null;
    }

    static OptionalLong readMarketPrice(class_1799 stack, class_310 client) {
        class_9290 lore = stack.method_58694(class_9334.field_49632);
        if (lore != null) {
            OptionalLong price = findPrice(lore.comp_2400());
            if (price.isPresent()) {
                return price;
            }
        }

        // The tooltip fallback needs both client.field_1687 and client.field_1724; without them
        // only the lore is searched.
        if (client.field_1687 == null || client.field_1724 == null) {
            return OptionalLong.empty();
        }

        List<class_2561> tooltip = stack.method_7950(
                class_1792.class_9635.method_59528(client.field_1687),
                client.field_1724,
                class_1836.field_41070
        );
        return findPrice(tooltip);
    }

    static OptionalLong parsePrice(String input) {
        Matcher matcher = PRICE_INPUT.matcher(normalize(input));
        if (!matcher.matches()) {
            return OptionalLong.empty();
        }

        String number = matcher.group(1);
        String suffix = matcher.group(2).toLowerCase(Locale.ROOT);
        try {
            BigDecimal value = new BigDecimal(normalizeNumber(number));
            long multiplier = switch (suffix) {
                case "k" -> 1_000L;
                case "m" -> 1_000_000L;
                case "b" -> 1_000_000_000L;
                case "t" -> 1_000_000_000_000L;
                default -> 1L;
            };
            // Scales, then truncates toward zero: "1.5k" gives 1500 and "2.99" gives 2. A value
            // too large for a long throws ArithmeticException and yields empty.
            long result = value.multiply(BigDecimal.valueOf(multiplier)).setScale(0, RoundingMode.DOWN).longValueExact();
            return result >= 0L ? OptionalLong.of(result) : OptionalLong.empty();
        } catch (NumberFormatException | ArithmeticException exception) {
            return OptionalLong.empty();
        }
    }

    private static OptionalLong findPrice(List<class_2561> lines) {
        for (class_2561 line : lines) {
            // The first line with a parsable price wins; later lines are not examined.
            Matcher matcher = PRICE_LINE.matcher(normalize(line.getString()));
            if (!matcher.find()) {
                continue;
            }

            OptionalLong parsed = parsePrice(matcher.group(1) + matcher.group(2));
            if (parsed.isPresent()) {
                return parsed;
            }
        }
        return OptionalLong.empty();
    }

    private static String normalizeNumber(String number) {
        // Separators are thousands grouping when every group after the first has exactly three digits.
        String[] parts = number.split("[.,]", -1);
        // A single three-digit group such as "1.500" is read as 1500, not 1.5.
        boolean groupedThousands = parts.length > 1;
        for (int index = 1; index < parts.length; index++) {
            groupedThousands &= parts[index].length() == 3;
        }
        if (groupedThousands) {
            return number.replace(",", "").replace(".", "");
        }

        // Otherwise the last separator is the decimal point and earlier ones are removed:
        // "1,234.5" gives "1234.5" and "12,50" gives "12.50".
        int lastComma = number.lastIndexOf(',');
        int lastDot = number.lastIndexOf('.');
        int decimalIndex = Math.max(lastComma, lastDot);
        if (decimalIndex < 0) {
            return number;
        }

        String integerPart = number.substring(0, decimalIndex).replace(",", "").replace(".", "");
        return integerPart + '.' + number.substring(decimalIndex + 1);
    }

    private static String normalize(String value) {
        // NFKC folds compatibility characters such as fullwidth digits into plain ones, and
        // non-breaking spaces become spaces. Whitespace runs are then collapsed, so the patterns
        // only ever see single spaces.
        String normalized = value == null ? "" : Normalizer.normalize(value, Normalizer.Form.NFKC).replace('\u00A0', ' ');
        return WHITESPACE.matcher(normalized).replaceAll(" ").trim();
    }
}
