// Stand-in for the jstp template engine: JSP-like templates whose <% code %> and <%= expression %>
// parts are JavaScript, run by Rhino.
package jstp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class TPEngine {
	Hashtable objects = new Hashtable();

	/** Names the Java objects the template code sees. */
	public void initObjects(Hashtable h) {
		objects = h;
	}

	/**
	 * Writes the template read from in to out (UTF-8): text is copied, "<% code %>" is run and the
	 * value of "<%= expression %>" is written. The code writes with out.write(text).
	 */
	public void transform(InputStream in, OutputStream out) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		String program = translate(new String(bytes.toByteArray(), "UTF-8"));

		Context cx = Context.enter();
		int level = cx.getOptimizationLevel();
		try {
			cx.setOptimizationLevel(-1);
			Scriptable scope = cx.initStandardObjects(null);
			for (Iterator i = objects.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				ScriptableObject.putProperty(scope, (String) e.getKey(), Context.toObject(e.getValue(), scope));
			}
			Object result = cx.evaluateString(scope, program, "template", 1, null);
			out.write(Context.toString(result).getBytes("UTF-8"));
		} finally {
			cx.setOptimizationLevel(level);
			Context.exit();
		}
	}

	/** The template as one JavaScript program whose value is the text it writes. */
	static String translate(String t) {
		StringBuffer js = new StringBuffer(
				"var __text = []; var out = { write: function(s) { __text[__text.length] = String(s); } };\n");
		int pos = 0;
		while (pos < t.length()) {
			int start = t.indexOf("<%", pos);
			if (start == -1) start = t.length();
			js.append("out.write(\"").append(quote(t.substring(pos, start))).append("\");\n");
			if (start == t.length()) break;
			int end = t.indexOf("%>", start);
			if (end == -1) throw new IllegalArgumentException("template: '<%' without '%>'");
			if (t.startsWith("<%=", start))
				js.append("out.write(").append(t.substring(start + 3, end)).append(");\n");
			else {
				js.append(t.substring(start + 2, end)).append('\n');
				// the line break right after a code block is not copied
				if (t.startsWith("\n", end + 2)) end++;
			}
			pos = end + 2;
		}
		return js.append("__text.join('');\n").toString();
	}

	static String quote(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '"') sb.append('\\').append(c);
			else if (c == '\n') sb.append("\\n");
			else if (c == '\r') sb.append("\\r");
			else if (c < ' ' || c > '~') sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.toString();
	}
}
