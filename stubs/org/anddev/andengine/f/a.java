package org.anddev.andengine.f;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** Stand-in for the game engine: the level loader, which hands each registered tag's attributes to its loader. */
public class a {
	private final HashMap<String, b> loaders = new HashMap<>();
	private String basePath = "";

	/** The asset folder of the level files. */
	public void a(String assetBasePath) {
		basePath = assetBasePath;
	}

	public void a(String tag, b loader) {
		loaders.put(tag, loader);
	}

	/** Parses the XML asset file. */
	public void a(Context context, String file) throws IOException {
		try (InputStream in = context.getAssets().open(basePath + file)) {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					final b loader = loaders.get(localName);
					if (loader != null) {
						loader.a(attributes);
					}
				}
			});
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
	}
}
