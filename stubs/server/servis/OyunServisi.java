// Stand-in for the game's web service (Services/Service.asmx) and its ad image folder, for tests
// and for runs by hand; not part of the app. It answers the SOAP 1.1 calls that ko.tb.ConnectXML
// makes from its own state and from the questions, settings and images that it is given.
//   java stubs/server/servis/OyunServisi.java 8080 Version=132 "19|Soru metni|cevap"
// then point the app at it: -Dko.tb.servis=http://127.0.0.1:8080/Services/Service.asmx
//   and -Dko.tb.reklam=http://127.0.0.1:8080/Reklamlar/Images/
package servis;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OyunServisi {

	private final HttpServer server;
	/** id, soru, cevap */
	private final List<String[]> sorular = new ArrayList<String[]>();
	private final Map<String, String> ayarlar = new LinkedHashMap<String, String>();
	/** username: best score */
	private final Map<String, Integer> skorlar = new HashMap<String, Integer>();
	private final Map<String, String> rumuzlar = new HashMap<String, String>();
	private final Map<Integer, Integer> madsKayitlari = new HashMap<Integer, Integer>();
	private final Map<String, byte[]> resimler = new HashMap<String, byte[]>();
	private final Map<String, Integer> resimIstekleri = new HashMap<String, Integer>();

	public OyunServisi(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/Services/Service.asmx", this::soap);
		server.createContext("/Reklamlar/Images/", this::resim);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		OyunServisi servis = new OyunServisi(Integer.parseInt(args[0]));
		for (int i = 1; i < args.length; i++) {
			String[] soru = args[i].split("\\|");
			if (soru.length == 3)
				servis.soruEkle(Integer.parseInt(soru[0]), soru[1], soru[2]);
			else
				servis.ayarEkle(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		}
		System.out.println("OyunServisi: " + servis.adres());
	}

	/** http://127.0.0.1:port/ */
	public String adres() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void durdur() {
		server.stop(0);
	}

	/** Forgets all that it was given and all that it stored. */
	public synchronized void temizle() {
		sorular.clear();
		ayarlar.clear();
		skorlar.clear();
		rumuzlar.clear();
		madsKayitlari.clear();
		resimler.clear();
		resimIstekleri.clear();
	}

	public synchronized void soruEkle(int id, String soru, String cevap) {
		sorular.add(new String[] { String.valueOf(id), soru, cevap });
	}

	public synchronized void ayarEkle(String key, String value) {
		ayarlar.put(key, value);
	}

	public synchronized void resimEkle(String ad, byte[] veri) {
		resimler.put(ad, veri);
	}

	public synchronized Integer skor(String username) {
		return skorlar.get(username);
	}

	public synchronized String rumuz(String username) {
		return rumuzlar.get(username);
	}

	public synchronized int madsSayisi(int response) {
		return madsKayitlari.getOrDefault(response, 0);
	}

	/** Times each ad image was fetched. */
	public synchronized int resimIstekleri(String ad) {
		return resimIstekleri.getOrDefault(ad, 0);
	}

	/** The reply of one call: its result text, or null for a method that the service does not have. */
	public synchronized String cevapla(String method, Map<String, String> p) {
		String username = p.get("username");
		StringBuilder sonuc = new StringBuilder();
		int sayi = 0;
		switch (method) {
		case "CheckUpdateDB2":
			// count|soru|cevap|id|..., the questions above the caller's last id
			for (String[] soru : sorular)
				if (Integer.parseInt(soru[0]) > Integer.parseInt(p.get("lastid"))) {
					sonuc.append('|').append(soru[1]).append('|').append(soru[2]).append('|').append(soru[0]);
					sayi++;
				}
			return sayi + sonuc.toString();
		case "settingsUpdateDB":
			for (Map.Entry<String, String> ayar : ayarlar.entrySet())
				sonuc.append('|').append(ayar.getKey()).append('|').append(ayar.getValue());
			return ayarlar.size() + sonuc.toString();
		case "ScoreUpdateDB":
			return String.valueOf(skorlar.merge(username, Integer.parseInt(p.get("LastScore")), Math::max));
		case "RumuzUpdateDB":
			rumuzlar.put(username, p.get("rumuz"));
			return rumuzlar.get(username);
		case "TopScoreUpdateDB":
			// count, five name|score pairs best first (padded), then the caller's name|score|rank
			List<Map.Entry<String, Integer>> liste = new ArrayList<Map.Entry<String, Integer>>(skorlar.entrySet());
			liste.sort((a, b) -> b.getValue() - a.getValue());
			for (int i = 0; i < 5; i++)
				sonuc.append('|').append(i < liste.size() ? ad(liste.get(i).getKey()) + "|" + liste.get(i).getValue() : "-|0");
			int kendi = skorlar.getOrDefault(username, 0);
			int sira = 1;
			for (Map.Entry<String, Integer> s : liste)
				if (!s.getKey().equals(username) && s.getValue() > kendi)
					sira++;
			return liste.size() + sonuc.toString() + "|" + ad(username) + "|" + kendi + "|" + sira;
		case "madsRecords":
			return String.valueOf(madsKayitlari.merge(Integer.parseInt(p.get("response")), 1, Integer::sum));
		default:
			return null;
		}
	}

	/** A player's nickname, or the user key when there is none. */
	private String ad(String username) {
		String rumuz = rumuzlar.get(username);
		return rumuz == null || rumuz.isEmpty() ? username : rumuz;
	}

	private void soap(HttpExchange ex) throws IOException {
		String method = null;
		Map<String, String> p = new HashMap<String, String>();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Node body = f.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0);
			for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element) {
					method = n.getLocalName();
					for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
						if (c instanceof Element)
							p.put(c.getLocalName(), c.getTextContent());
					break;
				}
		} catch (Exception e) {
			method = null;
		}
		String sonuc = method == null ? null : cevapla(method, p);
		String govde = sonuc == null
				? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method " + kacis(String.valueOf(method)) + "</faultstring></soap:Fault>"
				: "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + kacis(sonuc) + "</" + method + "Result></" + method + "Response>";
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		gonder(ex, sonuc == null ? 500 : 200, ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ govde + "</soap:Body></soap:Envelope>").getBytes("UTF-8"));
	}

	private void resim(HttpExchange ex) throws IOException {
		String ad = ex.getRequestURI().getPath().substring("/Reklamlar/Images/".length());
		byte[] veri;
		synchronized (this) {
			veri = resimler.get(ad);
			resimIstekleri.merge(ad, 1, Integer::sum);
		}
		gonder(ex, veri == null ? 404 : 200, veri == null ? new byte[0] : veri);
	}

	private static void gonder(HttpExchange ex, int durum, byte[] veri) throws IOException {
		ex.sendResponseHeaders(durum, veri.length == 0 ? -1 : veri.length);
		OutputStream out = ex.getResponseBody();
		out.write(veri);
		out.close();
	}

	private static String kacis(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
