-- Schema and sample data of the app's database, run once by MyDatabase.onCreate.
-- Each statement ends with ';' and no value holds one. Lines starting with '--' are skipped.
-- Table names equal the strings in res/values/database.xml. An image column holds a file name
-- whose part before the first dot is a drawable. A literal \n in a text becomes a line break.
-- The sample text is written for this project from general rules of the road.

CREATE TABLE topic (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    description TEXT NOT NULL,
    question_num INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE manual_section (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    question_num INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE knowledge_question (
    id INTEGER PRIMARY KEY,
    question TEXT NOT NULL,
    image TEXT,
    option_a TEXT NOT NULL,
    option_b TEXT NOT NULL,
    option_c TEXT NOT NULL,
    option_d TEXT NOT NULL,
    answer TEXT NOT NULL,
    explanation TEXT NOT NULL,
    explanation_image TEXT,
    section INTEGER NOT NULL DEFAULT 0,
    topic INTEGER NOT NULL DEFAULT 0,
    topic2 INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE traffic_sign_choice_question (
    id INTEGER PRIMARY KEY,
    question TEXT NOT NULL,
    image TEXT,
    option_a TEXT NOT NULL,
    option_b TEXT NOT NULL,
    option_c TEXT NOT NULL,
    answer TEXT NOT NULL,
    explanation TEXT NOT NULL
);

CREATE TABLE traffic_sign (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    image TEXT NOT NULL,
    explanation TEXT NOT NULL,
    category INTEGER NOT NULL
);

CREATE TABLE answer_question (
    id INTEGER PRIMARY KEY,
    question TEXT NOT NULL,
    image TEXT,
    answer TEXT NOT NULL,
    answer_image TEXT,
    section INTEGER NOT NULL DEFAULT 0,
    topic INTEGER NOT NULL DEFAULT 0,
    topic2 INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE trace (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    question_id INTEGER NOT NULL,
    source_table TEXT NOT NULL,
    wrong_times INTEGER NOT NULL DEFAULT 0,
    correct_times INTEGER NOT NULL DEFAULT 0,
    first_practice_at TEXT NOT NULL DEFAULT '',
    last_practice_at TEXT NOT NULL DEFAULT '',
    last_wrong_at TEXT NOT NULL DEFAULT ''
);

-- kind is the test kind, test_time its time: written by ScoreController.
CREATE TABLE score (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    kind INTEGER NOT NULL,
    score INTEGER NOT NULL,
    test_time TEXT NOT NULL
);

INSERT INTO topic (id, name, description) VALUES
(1, 'Right of way', 'Who goes first at intersections, crosswalks and roundabouts'),
(2, 'Speed and space', 'Speed limits, following distance and road conditions'),
(3, 'Turns and lanes', 'Turning, changing lanes, passing and road markings'),
(4, 'Parking', 'Where and how to park safely'),
(5, 'Alert driving', 'Alcohol, drugs, fatigue and distraction'),
(6, 'Emergency vehicles and buses', 'Sharing the road with emergency vehicles and school buses');

INSERT INTO manual_section (id, name) VALUES
(1, 'Intersections and right of way'),
(2, 'Driving on the road'),
(3, 'Safe and responsible driving');

-- Knowledge questions: ids 1 to 20. Answer letters are lower case.
INSERT INTO knowledge_question (id, question, image, option_a, option_b, option_c, option_d, answer, explanation, explanation_image, section, topic, topic2) VALUES
(1, 'At a four-way stop, two vehicles arrive at the same time. Which one goes first?', 'scene_four_way_stop.png',
 'The vehicle on the left', 'The vehicle on the right', 'The larger vehicle', 'The vehicle going straight',
 'b', 'When two vehicles reach an all-way stop at the same moment, the driver on the left yields to the driver on the right.\nIf you stopped first, you go first.', NULL, 1, 1, 0),
(2, 'You want to turn left on a green light that has no arrow. What must you do?', NULL,
 'Turn at once, because the light is green', 'Sound your horn and turn', 'Wait until the light turns red', 'Yield to oncoming traffic and pedestrians, then turn when it is safe',
 'd', 'A plain green light allows a left turn, but oncoming vehicles and people in the crosswalk still go first.', NULL, 1, 1, 3),
(3, 'A pedestrian is crossing at a marked crosswalk in front of you. What should you do?', NULL,
 'Stop and let the pedestrian finish crossing', 'Drive around the pedestrian', 'Sound your horn to warn them', 'Speed up to pass before they reach your lane',
 'a', 'Pedestrians in a crosswalk have the right of way. Stop and wait until they are safely across.', NULL, 1, 1, 0),
(4, 'The traffic light turns yellow as you come near the intersection. What should you do?', NULL,
 'Speed up to get through', 'Stop suddenly whatever is behind you', 'Stop if you can do so safely', 'Keep the same speed',
 'c', 'Yellow means the light is about to turn red. Stop before the stop line if you can do it safely. If you are too close to stop, go through with care.', NULL, 1, 1, 2),
(5, 'You are about to enter a roundabout. Who has the right of way?', 'scene_roundabout.png',
 'Vehicles entering the roundabout', 'Vehicles already in the roundabout', 'Vehicles coming from your right', 'The largest vehicle',
 'b', 'Slow down, look to the left and yield to traffic already circling. Enter when there is a safe gap.', NULL, 1, 1, 3),
(6, 'What is a safe minimum following distance on a dry road in good weather?', NULL,
 'One second', 'Half a car length', 'At least two seconds', 'Distance does not matter at low speed',
 'c', 'Pick a fixed point ahead. When the vehicle in front passes it, start counting. If you reach the point in less than two seconds, you are too close.\nLeave more space in rain, snow or darkness.', 'scene_following_distance.png', 2, 2, 0),
(7, 'Unless a sign shows another limit, what is the usual speed limit in a school zone during its posted hours?', NULL,
 '30 km/h', '50 km/h', '60 km/h', '20 km/h',
 'a', 'School zones usually have a 30 km/h limit on school days during the posted times. Watch for children near the road.', NULL, 2, 2, 0),
(8, 'The road is icy. How should you change your driving?', NULL,
 'Keep to the posted speed', 'Use cruise control', 'Brake hard whenever you need to slow down', 'Slow down and leave much more space ahead',
 'd', 'Stopping distances grow on ice. Drive slower, brake gently and keep a long gap to the vehicle ahead.', NULL, 3, 2, 0),
(9, 'What should you do before you change lanes?', NULL,
 'Check only the inside mirror', 'Speed up and move over quickly', 'Signal, check your mirrors and shoulder check your blind spot', 'Sound your horn',
 'c', 'Mirrors do not show everything. A quick look over your shoulder shows a vehicle in your blind spot.', NULL, 2, 3, 0),
(10, 'On a road with several lanes, which lane should you normally turn right from?', NULL,
 'The right-hand lane', 'The left-hand lane', 'Any lane', 'The centre lane',
 'a', 'Move into the right-hand lane well before the corner, signal, and turn into the nearest right lane of the new road.', NULL, 2, 3, 0),
(11, 'Another vehicle is passing you. What should you do?', NULL,
 'Speed up so it cannot pass', 'Keep your speed or slow down a little and stay in your lane', 'Move toward the centre line', 'Flash your headlights',
 'b', 'Make passing easy: hold your lane and do not speed up until the other vehicle is safely back in front of you.', NULL, 2, 3, 0),
(12, 'What does a solid yellow line on your side of the centre line mean?', NULL,
 'You may pass when it is clear', 'The lane is for buses only', 'The road ends ahead', 'You must not pass',
 'd', 'A solid line on your side means passing is not allowed there. A broken line on your side means you may pass when it is safe.', NULL, 2, 3, 0),
(13, 'You park facing uphill next to a curb. Which way should you turn your front wheels?', 'scene_hill_parking.png',
 'Toward the curb', 'Away from the curb', 'Straight ahead', 'It does not matter',
 'b', 'With the wheels turned away from the curb, a vehicle that rolls back stops against the curb.\nAlways set the parking brake as well.', NULL, 2, 4, 0),
(14, 'Where must you never park?', NULL,
 'In front of a fire hydrant, in an intersection or on a crosswalk', 'On a quiet residential street', 'In a marked parking lot space', 'Next to a curb on a level road',
 'a', 'Parking there blocks emergency crews, other drivers or pedestrians. Look for signs too, they can forbid parking in other places.', NULL, 3, 4, 0),
(15, 'What should you do before you leave your parked vehicle?', NULL,
 'Leave the engine running if you will be quick', 'Leave the keys inside so you do not lose them', 'Stop the engine, set the parking brake and take the key', 'Leave it in neutral',
 'c', 'A parked vehicle should not be able to move or be driven away by someone else.', NULL, 3, 4, 0),
(16, 'How does alcohol affect your driving?', NULL,
 'It sharpens your reactions', 'It only matters on long trips', 'Coffee removes its effects', 'It slows your reactions and weakens your judgement',
 'd', 'Even a small amount of alcohol slows reactions, narrows attention and makes risks seem smaller than they are. Only time removes it from the body.', NULL, 3, 5, 0),
(17, 'You feel very tired while driving on a highway. What is the best thing to do?', NULL,
 'Open a window and keep going', 'Turn up the radio', 'Pull over in a safe place and rest', 'Drive faster to get home sooner',
 'c', 'Fresh air and music do not cure fatigue. Stop somewhere safe and rest before you go on.', NULL, 3, 5, 0),
(18, 'When may you hold a phone to talk or text while driving?', NULL,
 'While stopped at a red light', 'Never while driving', 'Only below 50 km/h', 'Only on a highway',
 'b', 'Hand-held phones are not allowed while driving, even when stopped in traffic. Pull over and park before you use one.', NULL, 3, 5, 0),
(19, 'An ambulance with flashing lights and a siren is coming up behind you. What should you do?', 'scene_emergency_vehicle.png',
 'Pull to the right edge of the road, stop and wait until it passes', 'Speed up to stay ahead of it', 'Stop right where you are, even in an intersection', 'Follow closely behind it once it passes',
 'a', 'Move as far right as you safely can and stop, clear of intersections.\nWait for the emergency vehicle to pass, then check before moving back into traffic.', NULL, 1, 6, 1),
(20, 'A school bus ahead has stopped with its red lights flashing. What must you do?', 'scene_school_bus.png',
 'Pass it slowly', 'Sound your horn to warn the children', 'Pass on the left if you see no children', 'Stop and wait until the red lights stop flashing',
 'd', 'Flashing red lights mean children are getting on or off. Stop well back and stay stopped until the lights go off and the bus moves on.', NULL, 2, 6, 2);

-- Traffic signs. category: 1 regulatory, 2 warning, 3 temporary conditions, 4 information and guide.
INSERT INTO traffic_sign (id, name, image, explanation, category) VALUES
(1, 'Stop', 'sign_stop.png', 'Come to a full stop at the stop line, or before the crosswalk or intersection if there is no line. Go when the way is clear.', 1),
(2, 'Yield', 'sign_yield.png', 'Slow down and let traffic and pedestrians go first. Stop if you need to.', 1),
(3, 'Do not enter', 'sign_do_not_enter.png', 'You must not drive into this road or lane.', 1),
(4, 'Maximum speed', 'sign_speed_limit.png', 'The highest speed allowed in good conditions. Drive slower when the road, the weather or traffic call for it.', 1),
(5, 'One way', 'sign_one_way.png', 'Traffic on this road moves only in the direction of the arrow.', 1),
(6, 'Curve ahead', 'sign_curve_ahead.png', 'The road bends ahead. Slow down before you enter the curve.', 2),
(7, 'Deer crossing', 'sign_deer_crossing.png', 'Wild animals often cross here. Watch the roadsides, most of all at dawn and dusk.', 2),
(8, 'Slippery when wet', 'sign_slippery_road.png', 'The road can become slippery when wet. Slow down and avoid sudden braking or steering.', 2),
(9, 'School zone', 'sign_school_zone.png', 'A school is nearby. Watch for children and obey the lower speed limit during the posted times.', 2),
(10, 'Railway crossing ahead', 'sign_railway_crossing.png', 'A railway crossing is ahead. Slow down, look and listen for trains.', 2),
(11, 'Road work ahead', 'sign_road_work.png', 'Construction or maintenance is ahead. Slow down and watch for workers and equipment.', 3),
(12, 'Traffic control person ahead', 'sign_flagger_ahead.png', 'A person directing traffic is ahead. Be ready to stop and follow their signals.', 3),
(13, 'Detour', 'sign_detour.png', 'The usual road is closed. Follow the detour signs around it.', 3),
(14, 'Hospital', 'sign_hospital.png', 'A hospital with emergency services is nearby.', 4),
(15, 'Highway exit', 'sign_highway_exit.png', 'Shows the exit for a destination and how far away it is.', 4);

-- Sign questions: ids from 1001, so that they never match a knowledge question id.
INSERT INTO traffic_sign_choice_question (id, question, image, option_a, option_b, option_c, answer, explanation) VALUES
(1001, 'What does this sign tell you to do?', 'sign_stop.png',
 'Slow down and go on if the way is clear', 'Stop only if there is cross traffic', 'Come to a full stop, then go when it is safe',
 'c', 'Stop completely at the stop line, or before the crosswalk or intersection if there is no line.\nGo only when the way is clear.'),
(1002, 'What does this sign mean?', 'sign_yield.png',
 'Let traffic and pedestrians go first, and stop if needed', 'Stop every time', 'Merge without looking',
 'a', 'Slow down and give the right of way to others. You need to stop only when someone is coming.'),
(1003, 'What does this sign mean?', 'sign_do_not_enter.png',
 'You may enter slowly', 'You must not enter', 'The road is closed at night',
 'b', 'Do not drive past this sign. It often marks the wrong end of a one-way road or ramp.'),
(1004, 'What does the number on this sign show?', 'sign_speed_limit.png',
 'The highest speed allowed in good conditions', 'A suggested speed only', 'The lowest speed allowed',
 'a', 'The posted number is the maximum in ideal conditions. In rain, snow, fog or heavy traffic you must drive slower.'),
(1005, 'What does this sign mean?', 'sign_one_way.png',
 'Traffic flows in both directions', 'Traffic flows only in the direction of the arrow', 'You must turn here',
 'b', 'Drive only in the direction shown.'),
(1006, 'What does this sign warn you about?', 'sign_curve_ahead.png',
 'A curve ahead: slow down', 'The end of the road', 'A parking area',
 'a', 'Yellow diamond signs warn of a hazard ahead. Reduce your speed before the curve, not in it.'),
(1007, 'What does this sign warn you about?', 'sign_deer_crossing.png',
 'A zoo nearby', 'Wild animals often cross here', 'A hunting area',
 'b', 'Animals are most active at dawn and dusk. Scan the ditches and slow down, especially at night.'),
(1008, 'What does this sign warn you about?', 'sign_slippery_road.png',
 'A winding road', 'The road may be slippery when wet', 'Loose gravel ahead',
 'b', 'Slow down on wet pavement and avoid sudden braking or steering.'),
(1009, 'What should you do when you see this sign?', 'sign_school_zone.png',
 'Watch for children and obey the school zone speed limit', 'Nothing, it is only information', 'Stop at the next corner',
 'a', 'School zones have a lower speed limit during posted times. Children can step onto the road without warning.'),
(1010, 'What does this round yellow sign mean?', 'sign_railway_crossing.png',
 'A railway crossing ahead', 'The road is closed', 'A hospital nearby',
 'a', 'Slow down, look both ways and listen for trains. Never stop on the tracks.'),
(1011, 'What does an orange diamond sign like this warn you about?', 'sign_road_work.png',
 'A permanent hazard', 'Information for tourists', 'Road work or another temporary condition ahead',
 'c', 'Orange signs mark construction zones and other temporary conditions.\nSlow down, watch for workers and obey the posted speed.'),
(1012, 'What does this sign tell you?', 'sign_flagger_ahead.png',
 'Workers are on a break', 'Passing is allowed ahead', 'A traffic control person is ahead: follow their directions',
 'c', 'Be ready to stop. The signals of a traffic control person must be obeyed like a traffic sign.'),
(1013, 'What does this sign mean?', 'sign_detour.png',
 'The road ends', 'Follow the detour route around a closed road', 'Parking ahead',
 'b', 'Keep following the detour signs until you are back on your route.'),
(1014, 'What does this blue sign show?', 'sign_hospital.png',
 'A hospital nearby', 'A rest area', 'A first aid station for drivers only',
 'a', 'Blue signs give information about services near the road.'),
(1015, 'What do green signs like this one give?', 'sign_highway_exit.png',
 'Warnings', 'Directions and distances to places', 'Rules you must obey',
 'b', 'Green guide signs show routes, exits, destinations and distances.'),
(1016, 'Which shape is used only for this sign?', 'sign_stop.png',
 'Triangle', 'Octagon', 'Circle',
 'b', 'The eight-sided shape is kept for the stop sign, so drivers know it even from behind or when it is covered with snow.');

INSERT INTO answer_question (id, question, image, answer, answer_image, section, topic, topic2) VALUES
(1, 'What are the hand signals for turning and stopping, and what do they mean?', NULL,
 'Left turn: left arm straight out.\nRight turn: left arm bent up at the elbow.\nSlow down or stop: left arm bent down at the elbow.', 'scene_hand_signal.png', 2, 3, 0),
(2, 'What does a flashing red traffic light mean?', NULL,
 'Treat it like a stop sign: come to a full stop, then go when the way is clear.', NULL, 1, 1, 0),
(3, 'What does a flashing yellow traffic light mean?', NULL,
 'Slow down and go through with care.', NULL, 1, 1, 0),
(4, 'What should you do before you start to drive?', NULL,
 'Adjust the seat and mirrors.\nFasten your seat belt and make sure your passengers do too.\nCheck that nothing blocks your view.', NULL, 3, 5, 0),
(5, 'How should you use your headlights at night when a vehicle comes toward you?', NULL,
 'Switch to low beams so that you do not blind the other driver.', NULL, 2, 2, 0),
(6, 'At an intersection like this one, who goes first?', 'scene_four_way_stop.png',
 'The first vehicle to stop goes first. If two stop at the same time, the one on the left yields to the one on the right.', NULL, 1, 1, 0);

-- Counts of the knowledge questions per topic (topic or topic2) and per section.
UPDATE topic SET question_num = (SELECT count(*) FROM knowledge_question k WHERE k.topic = topic.id OR k.topic2 = topic.id);
UPDATE manual_section SET question_num = (SELECT count(*) FROM knowledge_question k WHERE k.section = manual_section.id);

-- One trace row per knowledge question, then one per sign question, in id order.
INSERT INTO trace (question_id, source_table) SELECT id, 'knowledge_question' FROM knowledge_question ORDER BY id;
INSERT INTO trace (question_id, source_table) SELECT id, 'traffic_sign_choice_question' FROM traffic_sign_choice_question ORDER BY id;
