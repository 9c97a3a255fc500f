// Stand-in for the app's backend, used by tests and the start command: the seeded catalogue
// (config, menus, media, plans, lookup lists). "{base}" is replaced by the server's base URL.
package stubs.backend;

final class Seed {
    private Seed() {}

    static final String JSON = """
    {
      "config": {
        "applicationType": "AndroidClient", "staticBaseUrl": "{base}static/",
        "commercialGroupIdForPurchasePage": 1,
        "absoluteActivationURL": "{base}web/activation", "absoluteRegisterationURL": "{base}web/register",
        "pushNotificationType": "None", "showLogin": true, "trackerType": "None",
        "profileConfig": {"minAdultAgeRange": 13, "maxAdultAgeRange": 18, "minKidAgeRange": 0,
          "maxKidAgeRange": 7, "sessionLifeTimeInMinutes": 1440, "helpPage": null, "helpVideo": null},
        "userTasteConfig": {"isEnable": false, "maxSelectionCount": 20, "minSelectionCount": 4,
          "showInMenu": false, "showInRegistration": false},
        "activeVpnModeInAppPurchase": false, "enableReport": true, "enableSentry": false,
        "paymentMethod": "Gateway", "accountMethod": "InApp", "enableBugFender": false,
        "timeZonesInfo": [{"name": "Asia/Tehran", "timeDifference": "+03:30"}, {"name": "UTC", "timeDifference": "+00:00"}],
        "remindSubscriptionEndAllertInDays": 3,
        "downloadConfig": {"downloadPermissionCount": 10, "downloadPersistenceDay": 21, "downloadPersistenceDayAfterFirstPlay": 7},
        "changeImageTimeSec": 6, "idleTimeSec": 600, "feature": {"download": true, "category": true},
        "reportSubjectTypeId": 8, "loginAndRegistrationMethod": "Otp", "donePurchaseEnable": false,
        "netBoxPurchaseEnable": false, "shuffleEnable": true, "activeWebengageEvents": [],
        "storyProgressTimeDuration": 15, "enableOTPInLoginFailure": true, "enableStaticPassword": true,
        "trackingProviders": [
          {"type": "Intrack", "enabled": true, "licenseCode": "R0FSTEFET1I=", "writeKey": "intrack-auth-key",
           "enableEvents": true, "enableAnonymousEvents": true,
           "handleEvents": ["SignupEvent", "PurchaseEvent", "PlansViewEvent", "ContentViewEvent", "MoviesViewEvent", "SeriesViewEvent", "EpisodesViewEvent", "LikeEvent",
             "ContentPlayedEvent_0", "ContentPlayedEvent_20", "ContentPlayedEvent_50", "ContentPlayedEvent_80"],
           "enableAttributes": true, "handleAttributes": ["Token"]},
          {"type": "Zebline", "enabled": true, "enableAnonymous": true, "enableAnonymousEvents": true,
           "writeKey": "zebline-write-key", "dataPlaneUrl": "{base}zebline/", "controlPlaneUrl": "{base}zebline/",
           "enableEvents": true, "handleEvents": ["SignupEvent", "PurchaseEvent", "PlansViewEvent", "ContentViewEvent", "MoviesViewEvent", "SeriesViewEvent", "EpisodesViewEvent", "LikeEvent",
             "ContentPlayedEvent_0", "ContentPlayedEvent_20", "ContentPlayedEvent_50", "ContentPlayedEvent_80"],
           "enableAttributes": true, "handleAttributes": ["Token"]}
        ],
        "webViewBaseAddress": "{base}web/"
      },
      "version": {"applicationType": "AndroidClient", "latestVersion": "244", "forceUpdate": false,
        "downloadUrl": null, "releaseNote": null},

      "ageRanges": [
        {"mediaAgeRangeId": 1, "value": 0, "caption": "All ages", "isKid": true, "description": "Suitable for everyone"},
        {"mediaAgeRangeId": 2, "value": 3, "caption": "+3", "isKid": true, "description": "Age 3 and over"},
        {"mediaAgeRangeId": 3, "value": 7, "caption": "+7", "isKid": true, "description": "Age 7 and over"},
        {"mediaAgeRangeId": 4, "value": 13, "caption": "+13", "isKid": false, "description": "Age 13 and over"},
        {"mediaAgeRangeId": 5, "value": 15, "caption": "+15", "isKid": false, "description": "Age 15 and over"},
        {"mediaAgeRangeId": 6, "value": 18, "caption": "+18", "isKid": false, "description": "Adults only"}
      ],
      "categories": [
        {"id": 1, "name": "Drama", "slug": "drama"}, {"id": 2, "name": "Comedy", "slug": "comedy"},
        {"id": 3, "name": "Action", "slug": "action"}, {"id": 4, "name": "Animation", "slug": "animation"},
        {"id": 5, "name": "Mystery", "slug": "mystery"}, {"id": 6, "name": "Sci-Fi", "slug": "sci-fi"},
        {"id": 7, "name": "کودک", "slug": "kids"}
      ],
      "casts": [
        {"id": 1, "name": "Mina Rahimi", "role": "Actor"}, {"id": 2, "name": "Jon Alder", "role": "Actor"},
        {"id": 3, "name": "Sara Voss", "role": "Actor"}, {"id": 4, "name": "Omid Kaveh", "role": "Director"},
        {"id": 5, "name": "Lena Hart", "role": "Director"}, {"id": 6, "name": "Pixel Crew", "role": "Actor"}
      ],
      "media": [
        {"id": 101, "type": "Movie", "caption": "The Quiet Harbor", "latin": "The Quiet Harbor", "year": 2021,
         "imdb": 7.4, "hit": 88, "popularity": 90, "published": "2024-03-01T10:00:00Z", "duration": 6120,
         "free": true, "dubs": "StudioDubs", "subtitle": true, "age": 13, "categories": [1, 5],
         "groups": ["foreign"], "tags": ["drama"], "country": "UK", "language": "English", "casts": [2, 3, 5],
         "story": "A harbor pilot finds a message that changes a small town.", "teaser": "Some tides bring secrets.",
         "stills": 2, "trailer": true},
        {"id": 102, "type": "Movie", "caption": "Paper Lanterns", "latin": "Paper Lanterns", "year": 2022,
         "imdb": 6.8, "hit": 75, "popularity": 70, "published": "2024-04-12T10:00:00Z", "duration": 5580,
         "free": false, "dubs": "None", "subtitle": false, "age": 7, "categories": [2],
         "groups": ["persian"], "tags": ["comedy"], "country": "IR", "language": "Persian", "casts": [1, 4],
         "story": "Two neighbours compete to light up their alley for a festival.", "teaser": "A bright little rivalry."},
        {"id": 103, "type": "Movie", "caption": "Northern Line", "latin": "Northern Line", "year": 2023,
         "imdb": 7.1, "hit": 81, "popularity": 95, "published": "2024-05-20T10:00:00Z", "duration": 6900,
         "free": false, "dubs": "ExclusiveDubs", "subtitle": true, "age": 15, "categories": [3, 6],
         "groups": ["foreign"], "tags": ["action"], "country": "US", "language": "English", "casts": [2, 5],
         "story": "A night train, a missing engineer and one hour to the border.", "teaser": "Next stop: no way back."},
        {"id": 104, "type": "Movie", "caption": "Salt and Saffron", "latin": "Salt and Saffron", "year": 2020,
         "imdb": 7.9, "hit": 92, "popularity": 60, "published": "2024-01-05T10:00:00Z", "duration": 5400,
         "free": true, "dubs": "None", "subtitle": true, "age": 13, "categories": [1],
         "groups": ["persian"], "tags": ["drama"], "country": "IR", "language": "Persian", "casts": [1, 4],
         "story": "A family kitchen keeps three generations together.", "teaser": "Every recipe has a story."},
        {"id": 105, "type": "Movie", "caption": "Little Comets: The Movie", "latin": "Little Comets The Movie",
         "year": 2023, "imdb": 6.5, "hit": 70, "popularity": 50, "published": "2024-06-01T10:00:00Z",
         "duration": 4800, "free": true, "dubs": "ExclusiveDubs", "subtitle": false, "age": 3, "categories": [4, 7],
         "groups": ["kid"], "tags": ["animation"], "country": "FR", "language": "Persian", "casts": [6],
         "story": "The comets go looking for the lost moon.", "teaser": "Up, up and away."},
        {"id": 106, "type": "Movie", "caption": "Glass Orchard", "latin": "Glass Orchard", "year": 2024,
         "imdb": 6.2, "hit": 55, "popularity": 40, "published": "2024-07-15T10:00:00Z", "duration": 7200,
         "free": false, "dubs": "None", "subtitle": true, "age": 18, "categories": [6, 5],
         "groups": ["foreign"], "tags": ["sci-fi"], "country": "DE", "language": "German", "casts": [3],
         "story": "A botanist grows trees that remember.", "teaser": "Nothing here forgets."},
        {"id": 201, "type": "Series", "caption": "Lighthouse Keepers", "latin": "Lighthouse Keepers", "year": 2022,
         "imdb": 8.1, "hit": 94, "popularity": 99, "published": "2024-06-10T10:00:00Z", "duration": 2700,
         "free": false, "dubs": "ExclusiveDubs", "subtitle": true, "age": 13, "categories": [1, 5],
         "groups": ["foreign"], "tags": ["mystery"], "country": "UK", "language": "English", "casts": [2, 3, 5],
         "story": "Keepers of a remote light log ships that never arrive.", "teaser": "Keep the light on.",
         "seasons": [
           {"id": 301, "name": "Season 1", "order": 1, "episodes": [
             {"id": 401, "caption": "The Log", "order": 1, "duration": 2640, "published": "2024-06-10T10:00:00Z"},
             {"id": 402, "caption": "Fog Bell", "order": 2, "duration": 2700, "published": "2024-06-17T10:00:00Z"},
             {"id": 403, "caption": "Low Tide", "order": 3, "duration": 2580, "published": "2024-06-24T10:00:00Z"}]},
           {"id": 302, "name": "Season 2", "order": 2, "episodes": [
             {"id": 404, "caption": "New Keeper", "order": 1, "duration": 2760, "published": "2024-09-01T10:00:00Z"},
             {"id": 405, "caption": "Signal", "order": 2, "duration": 2820, "published": "2024-09-08T10:00:00Z"}]}]},
        {"id": 202, "type": "Series", "caption": "Tea House Stories", "latin": "Tea House Stories", "year": 2021,
         "imdb": 7.6, "hit": 86, "popularity": 80, "published": "2024-02-02T10:00:00Z", "duration": 1800,
         "free": true, "dubs": "None", "subtitle": false, "age": 7, "categories": [2, 1],
         "groups": ["persian"], "tags": ["comedy"], "country": "IR", "language": "Persian", "casts": [1, 4],
         "story": "Regulars of an old tea house trade tall tales.", "teaser": "Pull up a chair.",
         "seasons": [
           {"id": 303, "name": "Season 1", "order": 1, "episodes": [
             {"id": 406, "caption": "The Samovar", "order": 1, "duration": 1740, "published": "2024-02-02T10:00:00Z"},
             {"id": 407, "caption": "The Stranger", "order": 2, "duration": 1800, "published": "2024-02-09T10:00:00Z"}]}]},
        {"id": 203, "type": "Series", "caption": "Little Comets", "latin": "Little Comets", "year": 2022,
         "imdb": 7.0, "hit": 77, "popularity": 65, "published": "2024-05-05T10:00:00Z", "duration": 660,
         "free": true, "dubs": "ExclusiveDubs", "subtitle": false, "age": 0, "categories": [4, 7],
         "groups": ["kid"], "tags": ["animation"], "country": "FR", "language": "Persian", "casts": [6],
         "story": "Three small comets learn to fly in formation.", "teaser": "Tiny tails, big skies.",
         "seasons": [
           {"id": 304, "name": "Season 1", "order": 1, "episodes": [
             {"id": 408, "caption": "First Flight", "order": 1, "duration": 660, "published": "2024-05-05T10:00:00Z"},
             {"id": 409, "caption": "Star Dust", "order": 2, "duration": 660, "published": "2024-05-12T10:00:00Z"}]}]}
      ],
      "lives": [
        {"id": 501, "type": "Live", "caption": "Harbour Channel", "latin": "Harbour Channel", "free": true, "age": 0,
         "teaser": "The harbour, around the clock.", "story": "Ships, gulls and the tide, live from the old port.",
         "start": "2024-09-01T06:00:00Z", "end": "2099-01-01T00:00:00Z"},
        {"id": 502, "type": "Live", "caption": "Midnight Concert", "latin": "Midnight Concert", "free": false, "age": 13,
         "teaser": "The city orchestra plays until dawn.", "story": "A night of strings from the old opera house.",
         "start": "2030-01-01T20:30:00Z", "end": "2030-01-02T01:00:00Z"},
        {"id": 503, "type": "Live", "caption": "Chess Final", "latin": "Chess Final", "free": true, "age": 0,
         "teaser": "The last game of the open.", "story": "Two grandmasters, one board, one title.",
         "start": "2024-03-01T16:00:00Z", "end": "2024-03-01T20:00:00Z"}
      ],
      "campaigns": [
        {"id": 61, "mediaId": 101, "questions": [
          {"id": 71, "at": 5, "duration": 15, "forcePause": false, "title": "Who sent the message?",
           "options": [{"id": 81, "title": "The pilot"}, {"id": 82, "title": "The keeper"}, {"id": 83, "title": "A stranger"}]}]}
      ],
      "tickets": [
        {"id": 107, "type": "PurchasableMovie", "caption": "Midnight Premiere", "latin": "Midnight Premiere", "year": 2025,
         "imdb": 7.2, "hit": 40, "popularity": 30, "published": "2024-08-01T10:00:00Z", "duration": 6300,
         "free": false, "dubs": "None", "subtitle": true, "age": 13, "categories": [1],
         "groups": ["persian"], "tags": ["drama"], "country": "IR", "language": "Persian", "casts": [1, 4],
         "story": "A projectionist keeps one last reel for the town's final screening.", "teaser": "One night only.",
         "price": 150000, "rentDuration": 172800, "rentDescription": "A ticket gives 48 hours to watch Midnight Premiere."}
      ],
      "categoryGroups": [
        {"slug": "foreign", "caption": "Foreign", "tags": [{"id": 1, "caption": "Drama", "slug": "drama"},
          {"id": 3, "caption": "Action", "slug": "action"}, {"id": 5, "caption": "Mystery", "slug": "mystery"}]},
        {"slug": "persian", "caption": "Persian", "tags": [{"id": 2, "caption": "Comedy", "slug": "comedy"},
          {"id": 1, "caption": "Drama", "slug": "drama"}]},
        {"slug": "kid", "caption": "Kids", "tags": [{"id": 4, "caption": "Animation", "slug": "animation"}]}
      ],
      "sliders": {"1": [201, 101, 103], "2": [203, 105]},
      "postGroups": [
        {"id": "pg-1", "caption": "Editor's picks", "items": [101, 201, 104]},
        {"id": "pg-kids", "caption": "For little ones", "items": [105, 203]},
        {"id": "7", "caption": "Sea stories", "items": [101, 201, 104]},
        {"id": "8", "caption": "Pardis", "description": "Premieres sold by ticket.", "items": [107]}
      ],
      "highlightGroups": [
        {"id": "hg-1", "caption": "Stories", "highlights": [
          {"id": 31, "caption": "Harbor week", "stories": [
            {"id": 311, "caption": "Behind the harbor", "description": "How the town was filmed.", "referenceId": 101, "referenceType": "Movie"},
            {"id": 312, "caption": "Season 2 is here", "description": "The crew is back.", "referenceId": 201, "referenceType": "Series"}]},
          {"id": 32, "caption": "Lantern night", "stories": [
            {"id": 321, "caption": "Paper Lanterns", "description": "A festival of light.", "referenceId": 102, "referenceType": "Movie"}]}]}
      ],
      "banners": {"bg-1": [{"id": 1, "caption": "Sea stories", "referenceId": 7, "referenceType": "PostGroup"}]},
      "menus": [
        {"menuId": 1, "parentId": 0, "caption": "Top menu", "slug": "TopMenu", "entityType": "Menu", "orderId": 1},
        {"menuId": 10, "parentId": 1, "caption": "Home", "slug": "home", "entityType": "Index", "pageRole": "Index", "orderId": 1,
         "pageItems": [
           {"pageItemId": 1001, "payloadType": "Slider", "payloadKey": "1", "caption": "", "orderId": 1},
           {"pageItemId": 1002, "payloadType": "Continuation", "payloadKey": null, "caption": "Continue watching", "orderId": 2},
           {"pageItemId": 1003, "payloadType": "LatestMovies", "payloadKey": null, "caption": "New movies", "orderId": 3},
           {"pageItemId": 1004, "payloadType": "LatestSeries", "payloadKey": null, "caption": "New series", "orderId": 4},
           {"pageItemId": 1005, "payloadType": "PostGroup", "payloadKey": "pg-1", "caption": "Editor's picks", "orderId": 5},
           {"pageItemId": 1006, "payloadType": "CategoryGroup", "payloadKey": "foreign", "caption": "Foreign", "orderId": 6},
           {"pageItemId": 1007, "payloadType": "MostPopular", "payloadKey": null, "caption": "Most popular", "orderId": 7},
           {"pageItemId": 1008, "payloadType": "LatestEpisods", "payloadKey": null, "caption": "New episodes", "orderId": 8},
           {"pageItemId": 1009, "payloadType": "RecommendedMediaForUser", "payloadKey": "home", "caption": "For you", "orderId": 9},
           {"pageItemId": 1010, "payloadType": "Favorite", "payloadKey": null, "caption": "My list", "orderId": 10},
           {"pageItemId": 1011, "payloadType": "BannerGroup", "payloadKey": "bg-1", "caption": "", "orderId": 11},
           {"pageItemId": 1012, "payloadType": "HighlightGroup", "payloadKey": "hg-1", "caption": "Stories", "orderId": 12},
           {"pageItemId": 1013, "payloadType": "LatestLivePost", "payloadKey": null, "caption": "Live now", "orderId": 13}]},
        {"menuId": 11, "parentId": 1, "caption": "Movies", "slug": "movies", "entityType": "Movies", "pageRole": "Movies", "orderId": 2,
         "pageItems": [
           {"pageItemId": 1101, "payloadType": "Latest", "payloadKey": null, "caption": "Latest movies", "orderId": 1},
           {"pageItemId": 1102, "payloadType": "ExclusiveDubs", "payloadKey": null, "caption": "Exclusive dubs", "orderId": 2}]},
        {"menuId": 12, "parentId": 1, "caption": "Series", "slug": "series", "entityType": "Series", "pageRole": "Series", "orderId": 3,
         "pageItems": [
           {"pageItemId": 1201, "payloadType": "Latest", "payloadKey": null, "caption": "Latest series", "orderId": 1},
           {"pageItemId": 1202, "payloadType": "LatestEpisods", "payloadKey": null, "caption": "New episodes", "orderId": 2}]},
        {"menuId": 13, "parentId": 1, "caption": "Persian", "slug": "persian", "entityType": "CategoryGroup", "pageRole": "Category", "orderId": 4,
         "tagItems": [{"id": 2, "caption": "Comedy", "slug": "comedy"}, {"id": 1, "caption": "Drama", "slug": "drama"}],
         "pageItems": [{"pageItemId": 1301, "payloadType": "Latest", "payloadKey": null, "caption": "Latest", "orderId": 1}]},
        {"menuId": 14, "parentId": 1, "caption": "Kids", "slug": "Kids", "entityType": "Kids", "pageRole": "MenuLink", "orderId": 5},
        {"menuId": 15, "parentId": 1, "caption": "Categories", "slug": "categories", "entityType": "CategoryList", "orderId": 6},
        {"menuId": 2, "parentId": 0, "caption": "Kids top menu", "slug": "TopKidsMenu", "entityType": "Menu", "orderId": 2},
        {"menuId": 20, "parentId": 2, "caption": "Kids home", "slug": "kid", "entityType": "Kids", "pageRole": "Index", "orderId": 1,
         "pageItems": [
           {"pageItemId": 2001, "payloadType": "Slider", "payloadKey": "2", "caption": "", "orderId": 1},
           {"pageItemId": 2002, "payloadType": "Latest", "payloadKey": null, "caption": "For little ones", "orderId": 2},
           {"pageItemId": 2003, "payloadType": "Continuation", "payloadKey": null, "caption": "Continue watching", "orderId": 3}]},
        {"menuId": 21, "parentId": 2, "caption": "Kids series", "slug": "kids-series", "entityType": "KidsSeries", "pageRole": "KidsSeries", "orderId": 2},
        {"menuId": 22, "parentId": 2, "caption": "Foreign", "slug": "foreign", "entityType": "CategoryGroup", "pageRole": "Category", "orderId": 3,
         "pageItems": [{"pageItemId": 2201, "payloadType": "Latest", "payloadKey": null, "caption": "Latest foreign", "orderId": 1}]},
        {"menuId": 23, "parentId": 2, "caption": "Sea stories", "slug": "sea-stories", "entityType": "PostGroup", "entityId": 7, "orderId": 4},
        {"menuId": 3, "parentId": 0, "caption": "Filters", "slug": "FilterMenu", "entityType": "Menu", "orderId": 3},
        {"menuId": 30, "parentId": 3, "caption": "Genre", "slug": "subcategories", "entityType": "Filter", "pageRole": "Category", "orderId": 1},
        {"menuId": 301, "parentId": 30, "caption": "Drama", "slug": "drama", "entityType": "Category", "orderId": 1},
        {"menuId": 302, "parentId": 30, "caption": "Comedy", "slug": "comedy", "entityType": "Category", "orderId": 2},
        {"menuId": 303, "parentId": 30, "caption": "Action", "slug": "action", "entityType": "Category", "orderId": 3},
        {"menuId": 31, "parentId": 3, "caption": "Origin", "slug": "maincategory", "entityType": "Filter", "pageRole": "Country", "orderId": 2},
        {"menuId": 311, "parentId": 31, "caption": "Foreign", "slug": "foreign", "entityType": "CategoryGroup", "orderId": 1},
        {"menuId": 312, "parentId": 31, "caption": "Persian", "slug": "persian", "entityType": "CategoryGroup", "orderId": 2},
        {"menuId": 4, "parentId": 0, "caption": "Grouping", "slug": "Grouping", "entityType": "Menu", "orderId": 4},
        {"menuId": 40, "parentId": 4, "caption": "Foreign", "slug": "foreign", "entityType": "CategoryGroup", "pageRole": "Category", "orderId": 1,
         "tagItems": [{"id": 1, "caption": "Drama", "slug": "drama"}, {"id": 3, "caption": "Action", "slug": "action"}, {"id": 5, "caption": "Mystery", "slug": "mystery"}],
         "pageItems": [{"pageItemId": 4001, "payloadType": "Latest", "payloadKey": null, "caption": "Latest foreign", "orderId": 1}]},
        {"menuId": 41, "parentId": 4, "caption": "Persian", "slug": "persian", "entityType": "CategoryGroup", "pageRole": "Category", "orderId": 2,
         "tagItems": [{"id": 2, "caption": "Comedy", "slug": "comedy"}, {"id": 1, "caption": "Drama", "slug": "drama"}],
         "pageItems": [{"pageItemId": 4101, "payloadType": "Latest", "payloadKey": null, "caption": "Latest", "orderId": 1}]},
        {"menuId": 42, "parentId": 4, "caption": "Kids", "slug": "kid", "entityType": "CategoryGroup", "pageRole": "Category", "orderId": 3},
        {"menuId": 5, "parentId": 0, "caption": "Plans", "slug": "plans", "entityType": "Plans", "pageRole": "MenuLink", "orderId": 5},
        {"menuId": 6, "parentId": 0, "caption": "Gift code", "slug": "gift", "entityType": "Gift", "pageRole": "MenuLink", "orderId": 6}
      ],
      "avatarGroups": [
        {"id": 1, "caption": "Classic", "slug": "classic", "avatars": [1, 2, 3]},
        {"id": 2, "caption": "Kids", "slug": "kids", "avatars": [4, 5]}
      ],
      "plans": [
        {"productCode": "SUB-1M", "name": "One month", "amount": 990000, "durationQuantity": 1, "recurringDuration": 30, "colorCode": "#2E7D32"},
        {"productCode": "SUB-3M", "name": "Three months", "amount": 2490000, "durationQuantity": 3, "recurringDuration": 90, "colorCode": "#1565C0"},
        {"productCode": "SUB-12M", "name": "One year", "amount": 7990000, "durationQuantity": 12, "recurringDuration": 365, "colorCode": "#6A1B9A"}
      ],
      "vouchers": [{"code": "OFF20", "type": "DiscountCard", "percent": 20},
        {"code": "GIFT30", "type": "GiftCard", "percent": 0, "productCode": "SUB-1M"},
        {"code": "TICKET107", "type": "GiftCard", "percent": 0, "productCode": "107"}],
      "gateways": [{"onlinePaymentGatewayId": "gw-test", "displayName": "Test gateway", "imageUrl": "{base}static/gateway.png"}],
      "countries": [
        {"id": 1, "name": "Iran", "slug": "iran", "iso": "IR", "code": "98"},
        {"id": 2, "name": "Germany", "slug": "germany", "iso": "DE", "code": "49"}
      ],
      "states": [
        {"stateId": 1, "countryId": 1, "name": "Tehran", "slug": "tehran"},
        {"stateId": 2, "countryId": 1, "name": "Isfahan", "slug": "isfahan"}
      ],
      "staticPages": {
        "privacy-policy": {"caption": "Privacy policy", "shortDescription": "How we use your data.", "fullDescription": "<p>We keep only what the service needs.</p>"},
        "rules": {"caption": "Terms of use", "shortDescription": "Rules of the service.", "fullDescription": "<p>Be kind; one account per person.</p>"}
      }
    }
    """;
}
