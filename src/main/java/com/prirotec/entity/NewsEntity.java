/*
 * Represents one news article: name, URL, description, publication date string, category and
 * headline flag, plus an image, a list of related items and a list of providers. Image, About and
 * Provider are inner classes, each wrapping one more inner class of plain fields, so a thumbnail
 * URL is reached through getImage().getThumbnail().getContentUrl(). Any level is null until set,
 * and the getters return what was set.
 */
package com.prirotec.entity;

import java.io.Serializable;
import java.util.List;

public class NewsEntity implements Serializable {
    private String name;
    private String url;
    private String description;
    private String datePublished;
    private String category;
    /**
     * A primitive, so it reads false when never set, while the string and object fields read null.
     */
    private boolean headline;

    private Image image;
    private List<About> about;
    private List<Provider> provider;

    public List<About> getAbout() {
        return about;
    }

    public String getCategory() {
        return category;
    }

    public String getDatePublished() {
        return datePublished;
    }

    public String getDescription() {
        return description;
    }

    public Image getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public List<Provider> getProvider() {
        return provider;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeadline() {
        return headline;
    }

    public void setAbout(List<About> about) {
        this.about = about;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDatePublished(String datePublished) {
        this.datePublished = datePublished;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadline(boolean headline) {
        this.headline = headline;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvider(List<Provider> provider) {
        this.provider = provider;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Image, About and Provider entries print as Object's default class-and-hash text, because
        // those nested classes do not override toString.
        return "NewsEntity{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", datePublished='" + datePublished + '\'' +
                ", category='" + category + '\'' +
                ", headline=" + headline +
                ", image=" + image +
                ", about=" + about +
                ", provider=" + provider +
                '}';
    }

    /**
     * An inner (non-static) class: constructing one directly needs an enclosing instance, as in
     * news.new About().
     */
    public class About {
        private ReadLink readLinks;

        public ReadLink getReadLinks() {
            return readLinks;
        }

        public void setReadLinks(ReadLink readLinks) {
            this.readLinks = readLinks;
        }

        /**
         * Pairs a display name with a link string; nested inside About, so constructing one needs
         * an About instance.
         */
        public class ReadLink {
            private String name;
            private String readLink;

            public String getName() {
                return name;
            }

            public String getReadLink() {
                return readLink;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReadLink(String readLink) {
                this.readLink = readLink;
            }
        }
    }

    /**
     * Wraps only a thumbnail; like About it is an inner class and needs an enclosing NewsEntity to
     * construct.
     */
    public class Image {
        private ThumbNail thumbnail;

        public ThumbNail getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(ThumbNail thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * A thumbnail link with its height and width as ints, both 0 when never set.
         */
        public class ThumbNail {
            private String contentUrl;
            private int height;
            private int width;

            public String getContentUrl() {
                return contentUrl;
            }

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }

    /**
     * Wraps one Type holding a name and a _type string; an inner class, so it is constructed
     * through a NewsEntity instance.
     */
    public class Provider {
        private Type types;

        public Type getTypes() {
            return types;
        }

        public void setTypes(Type types) {
            this.types = types;
        }

        /**
         * Inside Provider the name Type refers to this class, not java.lang.reflect.Type.
         */
        public class Type {
            private String name;
            private String _type;

            public String getName() {
                return name;
            }

            public String get_type() {
                return _type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void set_type(String _type) {
                this._type = _type;
            }
        }
    }
}
