/*
 * A local stand-in for the shop's storefront API: reads the GraphQL documents the app sends
 * (selections, arguments, aliases, inline fragments; directives are read and only those of the
 * operation are kept).
 */
package localserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphQl {

    /** A field, or an inline fragment when name is null (then on is its type condition). */
    static final class Field {
        String alias, name, on;
        final Map<String, Object> args = new LinkedHashMap<>();
        List<Field> sel;

        String key() {
            return alias != null ? alias : name;
        }

        Object arg(String n) {
            return args.get(n);
        }
    }

    static final class Operation {
        String kind = "query";
        final Map<String, Map<String, Object>> directives = new LinkedHashMap<>();
        List<Field> sel;
    }

    /** A fault in the document or in its meaning; its message goes out in "errors". */
    static final class Error extends RuntimeException {
        Error(String message) {
            super(message);
        }
    }

    private final String s;
    private int i;

    private GraphQl(String s) {
        this.s = s;
    }

    /** Parses the first operation of the document. */
    static Operation parse(String document) {
        GraphQl p = new GraphQl(document);
        Operation op = new Operation();
        if (p.peek() != '{') {
            op.kind = p.name();
            if (Character.isLetter(p.peek()) || p.peek() == '_') p.name();
            if (p.peek() == '(') throw p.fail("variables are not supported");
            p.directives(op.directives);
        }
        op.sel = p.selections();
        return op;
    }

    private List<Field> selections() {
        expect('{');
        List<Field> list = new ArrayList<>();
        while (peek() != '}') {
            Field f = new Field();
            if (s.startsWith("...", i)) {
                i += 3;
                if (!"on".equals(name())) throw fail("fragment spreads are not supported");
                f.on = name();
            } else {
                f.name = name();
                if (peek() == ':') {
                    i++;
                    f.alias = f.name;
                    f.name = name();
                }
                if (peek() == '(') arguments(f.args);
            }
            directives(new LinkedHashMap<>());
            if (peek() == '{') f.sel = selections();
            else if (f.name == null) throw fail("expected {");
            list.add(f);
        }
        i++;
        if (list.isEmpty()) throw fail("empty selection");
        return list;
    }

    private void directives(Map<String, Map<String, Object>> into) {
        while (peek() == '@') {
            i++;
            Map<String, Object> args = new LinkedHashMap<>();
            into.put(name(), args);
            if (peek() == '(') arguments(args);
        }
    }

    private void arguments(Map<String, Object> into) {
        expect('(');
        while (peek() != ')') {
            String n = name();
            expect(':');
            into.put(n, value());
        }
        i++;
    }

    private Object value() {
        char c = peek();
        if (c == '"') return string();
        if (c == '[') {
            i++;
            List<Object> list = new ArrayList<>();
            while (peek() != ']') list.add(value());
            i++;
            return list;
        }
        if (c == '{') {
            i++;
            Map<String, Object> map = new LinkedHashMap<>();
            while (peek() != '}') {
                String n = name();
                expect(':');
                map.put(n, value());
            }
            i++;
            return map;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = i++;
            while (i < s.length() && "0123456789.eE+-".indexOf(s.charAt(i)) >= 0) i++;
            BigDecimal n = new BigDecimal(s.substring(start, i));
            return n.scale() <= 0 ? (Object) n.longValueExact() : n;
        }
        if (c == '$') throw fail("variables are not supported");
        String n = name();
        return n.equals("true") ? Boolean.TRUE : n.equals("false") ? Boolean.FALSE : n.equals("null") ? null : n;
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        i++;
        while (true) {
            if (i >= s.length()) throw fail("unterminated string");
            char c = s.charAt(i++);
            if (c == '"') return b.toString();
            if (c != '\\') {
                b.append(c);
                continue;
            }
            char e = s.charAt(i++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                default: b.append(e);
            }
        }
    }

    private String name() {
        peek();
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
        if (start == i) throw fail("expected a name");
        return s.substring(start, i);
    }

    private void expect(char c) {
        if (peek() != c) throw fail("expected " + c);
        i++;
    }

    /** Skips white space, commas and comments, and returns the next character (0 at the end). */
    private char peek() {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '#') {
                while (i < s.length() && s.charAt(i) != '\n') i++;
            } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                i++;
            } else {
                return c;
            }
        }
        return 0;
    }

    private Error fail(String what) {
        int line = 1, col = 1;
        for (int k = 0; k < Math.min(i, s.length()); k++, col++) {
            if (s.charAt(k) == '\n') {
                line++;
                col = 0;
            }
        }
        String near = i < s.length() ? s.substring(i, Math.min(s.length(), i + 12)) : "end of document";
        return new Error("Parse error: " + what + " near \"" + near + "\" (line " + line + ", column " + col + ")");
    }
}
