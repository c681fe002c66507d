/*
 * Runs Remote against a local HTTP server that answers from a data file. Before each test a system
 * property points Remote at that server, and after each test the server is stopped. One test
 * covers both the command-line entry and a script that builds a request and reads a field of the
 * reply. The other covers the error message for an unknown record and for a server that no longer
 * answers.
 */
package com.cs.uid.renderer.java.runtime;

import static org.junit.Assert.*;

import com.cs.uid.renderer.java.TestUI;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RemoteTest {
	HttpServer server;

	@Before
	public void start() throws Exception {
		server = ethk.EThkServer.start(0, "../stubs/ethk/eThk.data");
		// The server's real port is read back from its address, so the URL matches wherever it
		// bound.
		System.setProperty("com.cs.uid.renderer.java.runtime.Remote.url",
				"http://localhost:" + server.getAddress().getPort() + "/eThk/servlet/eThk.");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void mainAndScriptGetTheRecord() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true, "UTF-8"));
		try {
			Remote.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(b.toString("UTF-8"), b.toString("UTF-8").contains("Unvan=Ağaçlı Işık Tekstil Ltd. Şti."));

		ComponentWrapper ui = TestUI.load(TestUI.ui("remote.xml", "<uid><interface><component id=\"form\" class=\"Frame\"/>"
				+ "<script>var r = new Packages.com.cs.uid.renderer.java.runtime.Remote(); var q = r.createRequest();"
				+ " q.set('VNo', '1234567890'); q.set('VKodu', '0003');"
				+ " var adi = '' + r.callRemoteFunction('Kimlik', q).get('Adi');</script></interface></uid>"));
		// executeScript evaluates adi in the UI's script scope, giving the field the script read
		// from the reply.
		assertEquals("Şükrü", ((ScriptEnvironment) ui).executeScript("adi"));
	}

	@Test
	public void unknownRecordAndNoServerGiveErrMsg() throws Exception {
		Remote r = new Remote();
		RemoteRequest q = r.createRequest();
		// Plus, ampersand, equals and percent sign have meaning in a query string, so the message
		// must echo the value back unchanged.
		q.set("VNo", "1+2&x=%");
		assertTrue(r.callRemoteFunction("Kimlik", q).get("errMsg").startsWith("Kayıt bulunamadı: Kimlik {VNo=1+2&x=%}"));
		// Once the server is stopped, the call must not throw; it returns a reply holding only
		// errMsg.
		server.stop(0);
		RemoteResponse resp = r.callRemoteFunction("Kimlik", q);
		assertEquals(1, resp.values.size());
		// The dot in the word matches any one character.
		assertTrue(resp.get("errMsg").matches("Sistem Hatas.!\\. \\[.*Connection refused.*\\]"));
	}
}
